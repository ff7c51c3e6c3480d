/*
 * Reads and writes ReviewInvitationResponse as JSON through Moshi. fromJson walks the object's
 * keys in any order and stores each value in a nullable local. After the closing brace it checks
 * that all four fields arrived before it builds the response. toJson writes images, title,
 * reviewUrl and erpProductId in that order. A map adapter handles images, and one string adapter
 * handles the three text fields.
 */
package com.brasario.datalayer.review.api.response

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReviewInvitationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewInvitationResponse>() {
   private val options = JsonReader.Options.of("images", "title", "reviewUrl", "erpProductId")
   /**
    * Built for Map<String, Images.Image>, so each value under images is read by the adapter Moshi
    * finds for Images.Image, keyed by the JSON object's keys.
    */
   private val nullableMapOfStringImageAdapter: JsonAdapter<MutableMap<String, Images.Image>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Images.Image::class.java), emptySet(), "images")
   /**
    * Despite the names of these adapters, a JSON null read by either of them makes fromJson throw
    * unexpectedNull below.
    */
   private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

   override fun fromJson(reader: JsonReader): ReviewInvitationResponse {
      reader.beginObject()
      var images: MutableMap<String, Images.Image>? = null
      var title: String? = null
      var reviewUrl: String? = null
      var erpProductId: String? = null

      while(reader.hasNext()) {
         when(reader.selectName(options)) {
            0 -> images = nullableMapOfStringImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
            1 -> title = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            2 -> reviewUrl = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewUrl", "reviewUrl", reader)
            3 -> erpProductId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("erpProductId", "erpProductId", reader)
            -1 -> {
               reader.skipName()
               // Unknown keys and their values are skipped, so extra fields never make parsing
               // fail.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Missing fields are checked in declaration order, so an object with only title, reviewUrl
      // and erpProductId fails with missingProperty for images.
      return ReviewInvitationResponse(
         images = images ?: throw Util.missingProperty("images", "images", reader),
         title = title ?: throw Util.missingProperty("title", "title", reader),
         reviewUrl = reviewUrl ?: throw Util.missingProperty("reviewUrl", "reviewUrl", reader),
         erpProductId = erpProductId ?: throw Util.missingProperty("erpProductId", "erpProductId", reader)
      )
   }

   override fun toJson(writer: JsonWriter, reviewInvitationResponse: ReviewInvitationResponse?) {
      // A null value throws here; wrap the adapter in nullSafe to write null.
      var reviewInvitationResponse = reviewInvitationResponse ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("images")
      nullableMapOfStringImageAdapter.toJson(writer, reviewInvitationResponse.images as MutableMap<String, Images.Image>)
      writer.name("title")
      nullableStringAdapter.toJson(writer, reviewInvitationResponse.title)
      writer.name("reviewUrl")
      nullableStringAdapter.toJson(writer, reviewInvitationResponse.reviewUrl)
      writer.name("erpProductId")
      nullableStringAdapter.toJson(writer, reviewInvitationResponse.erpProductId)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(ReviewInvitationResponse)"
   }
}
