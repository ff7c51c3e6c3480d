/*
 * Reads and writes ReviewMetaDataResponse as JSON through Moshi, using one Int adapter for all
 * three fields. fromJson gathers values in nullable locals as the keys arrive in any order, and it
 * builds the result after the closing brace. toJson writes pageSize, currentPage and totalPages in
 * that order.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewMetaDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewMetaDataResponse>() {
   /**
    * The indexes here are what selectName returns, so they must match branches 0 to 2 below.
    */
   private val options = JsonReader.Options.of("pageSize", "currentPage", "totalPages")
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageSize")

   override fun fromJson(reader: JsonReader): ReviewMetaDataResponse {
      reader.beginObject()
      var pageSize: Int? = null
      var currentPage: Int? = null
      var totalPages: Int? = null

      while(reader.hasNext()) {
         when(reader.selectName(options)) {
            // A JSON null throws unexpectedNull, and a repeated key keeps its last value.
            0 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
            1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)
            2 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages", "totalPages", reader)
            -1 -> {
               reader.skipName()
               // Unknown keys are skipped, so
               // {"pageSize":20,"currentPage":1,"totalPages":5,"extra":true} yields 20, 1 and 5.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Values are taken as given, so currentPage is not checked against totalPages, and any
      // missing field throws missingProperty.
      return ReviewMetaDataResponse(
         pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
         currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
         totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
      )
   }

   override fun toJson(writer: JsonWriter, reviewMetaDataResponse: ReviewMetaDataResponse?) {
      // A null value throws here; wrap the adapter in nullSafe to write null.
      var reviewMetaDataResponse = reviewMetaDataResponse ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("pageSize")
      intAdapter.toJson(writer, reviewMetaDataResponse.pageSize)
      writer.name("currentPage")
      intAdapter.toJson(writer, reviewMetaDataResponse.currentPage)
      writer.name("totalPages")
      intAdapter.toJson(writer, reviewMetaDataResponse.totalPages)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(ReviewMetaDataResponse)"
   }
}
