/*
 * Reads and writes the seven-field JSON form of ReviewResponse, resolving one delegate adapter per
 * value type when this adapter is built. fromJson collects each recognised key into a nullable
 * local and builds the review only after the object is closed, so every field must be present and
 * non-null. toJson writes the same seven keys in a fixed order. One String adapter serves
 * customerName, comment and id alike.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ReviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewResponse>() {
  /**
   * Indexes 0 to 6 here are the branch numbers in fromJson, so reordering this list without the
   * branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerName", "createdAt",
      "stars", "comment", "images", "videos", "id")

  /**
   * Despite its name, this String adapter is also used for comment and id, so those keys have no
   * adapters of their own.
   */
  private val customerNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "customerName")

  /**
   * This adapter is resolved from the Moshi instance, so the accepted date format is whatever that
   * instance supplies for Date.
   */
  private val createdAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val starsAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "stars")

  private val imagesAdapter: JsonAdapter<List<ReviewImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewImage::class.java),
      emptySet(), "images")

  private val videosAdapter: JsonAdapter<List<ReviewVideo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewVideo::class.java),
      emptySet(), "videos")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewResponse {
    // Null here means the key has not been seen yet, and the checks after the loop turn any local
    // that is still null into a missing-property error.
    var customerName: String? = null
    var createdAt: Date? = null
    var stars: Float? = null
    var comment: String? = null
    var images: List<ReviewImage>? = null
    var videos: List<ReviewVideo>? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customerName = customerNameAdapter.fromJson(reader)
          if (customerName == null) {
            throw Util.unexpectedNull("customerName", "customerName", reader)
          }
        }
        1 -> {
          createdAt = createdAtAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
        }
        2 -> {
          stars = starsAdapter.fromJson(reader)
          if (stars == null) {
            throw Util.unexpectedNull("stars", "stars", reader)
          }
        }
        3 -> {
          // comment is read with the shared String adapter, and a JSON null fails at once rather
          // than at the final check.
          comment = customerNameAdapter.fromJson(reader)
          if (comment == null) {
            throw Util.unexpectedNull("comment", "comment", reader)
          }
        }
        4 -> {
          images = imagesAdapter.fromJson(reader)
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
        }
        5 -> {
          videos = videosAdapter.fromJson(reader)
          if (videos == null) {
            throw Util.unexpectedNull("videos", "videos", reader)
          }
        }
        6 -> {
          id = customerNameAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // An unknown key has its name and value consumed together so the loop can go on to the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: an object that lacks "id" still finishes the loop, then fails here on the id
    // argument with missingProperty naming "id".
    return ReviewResponse(
        customerName = customerName ?: throw Util.missingProperty("customerName", "customerName",
                reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        videos = videos ?: throw Util.missingProperty("videos", "videos", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerName")
    customerNameAdapter.toJson(writer, value.customerName)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("stars")
    starsAdapter.toJson(writer, value.stars)
    writer.name("comment")
    customerNameAdapter.toJson(writer, value.comment)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("videos")
    videosAdapter.toJson(writer, value.videos)
    writer.name("id")
    customerNameAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 characters of prefix, 14 for the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReviewResponse").append(')') }
}
