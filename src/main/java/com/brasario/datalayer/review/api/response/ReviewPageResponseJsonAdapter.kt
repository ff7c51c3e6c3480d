/*
 * Converts a JSON object with "reviews" and "meta" keys to and from ReviewPageResponse, handing
 * each value to an adapter obtained from the given Moshi instance at construction. Reading walks
 * the object key by key, so key order in the input does not matter. Writing always emits reviews
 * before meta.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReviewPageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewPageResponse>() {
  /**
   * A key's position in this list is the index selectName returns, so it must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reviews", "meta")

  private val reviewsAdapter: JsonAdapter<List<ReviewResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewResponse::class.java),
      emptySet(), "reviews")

  private val metaAdapter: JsonAdapter<ReviewMetaDataResponse> =
      moshi.adapter(ReviewMetaDataResponse::class.java, emptySet(), "meta")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewPageResponse {
    reader.beginObject()
    var reviews: List<ReviewResponse>? = null
    var meta: ReviewMetaDataResponse? = null

    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reviews = reviewsAdapter.fromJson(reader)
          if (reviews == null) {
            throw Util.unexpectedNull("reviews", "reviews", reader)
          }
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          if (meta == null) {
            throw Util.unexpectedNull("meta", "meta", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An explicit JSON null fails inside the loop through unexpectedNull, while an absent key only
    // fails here through missingProperty.
    return ReviewPageResponse(
        reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewPageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviews")
    reviewsAdapter.toJson(writer, value.reviews)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 characters of prefix, 18 for the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReviewPageResponse").append(')') }
}
