/*
 * Reads and writes ReviewImageDimension as JSON through Moshi. fromJson keeps each value in a
 * nullable local while it walks the keys, so the keys may come in any order, and it builds the
 * object after the closing brace. toJson writes width, url and type in a fixed order, all through
 * one string adapter.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewImageDimensionJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewImageDimension>() {
   private val options = JsonReader.Options.of("width", "url", "type")
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "width")

   override fun fromJson(reader: JsonReader): ReviewImageDimension {
      reader.beginObject()
      var width: String? = null
      var url: String? = null
      var type: String? = null

      while(reader.hasNext()) {
         when(reader.selectName(options)) {
            // An explicit JSON null throws unexpectedNull here, and a repeated key overwrites the
            // earlier value.
            0 -> width = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
            1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            -1 -> {
               // Unknown keys are skipped along with their values, so a height key, for example,
               // is ignored.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Any key that never appeared throws missingProperty, e.g. an object that lacks type.
      return ReviewImageDimension(
         width = width ?: throw Util.missingProperty("width", "width", reader),
         url = url ?: throw Util.missingProperty("url", "url", reader),
         type = type ?: throw Util.missingProperty("type", "type", reader)
      )
   }

   override fun toJson(writer: JsonWriter, reviewImageDimension: ReviewImageDimension?) {
      // A null value throws here; wrap the adapter in nullSafe to write null.
      var reviewImageDimension = reviewImageDimension ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("width")
      stringAdapter.toJson(writer, reviewImageDimension.width)
      writer.name("url")
      stringAdapter.toJson(writer, reviewImageDimension.url)
      writer.name("type")
      stringAdapter.toJson(writer, reviewImageDimension.type)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(ReviewImageDimension)"
   }
}
