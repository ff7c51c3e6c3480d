/*
 * Reads and writes ReviewImage as JSON through Moshi, mapping the JSON key filePath to the
 * variants property. fromJson gathers id and the variant list in nullable locals while it walks
 * the keys in any order, then builds the object after the closing brace. toJson writes id first,
 * then filePath.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReviewImageJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewImage>() {
   private val options = JsonReader.Options.of("id", "filePath")
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
   /**
    * Moshi builds this adapter from the parameterized type MutableList<ReviewImageDimension>, so
    * each array element is read by the adapter Moshi finds for ReviewImageDimension.
    */
   private val listOfReviewImageDimensionAdapter: JsonAdapter<MutableList<ReviewImageDimension>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ReviewImageDimension::class.java), emptySet(), "variants")

   override fun fromJson(reader: JsonReader): ReviewImage {
      reader.beginObject()
      var id: String? = null
      var variants: MutableList<ReviewImageDimension>? = null

      while(reader.hasNext()) {
         when(reader.selectName(options)) {
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            // Errors name both the property variants and the JSON key filePath. An explicit null
            // list throws, while an empty array gives an empty list.
            1 -> variants = listOfReviewImageDimensionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variants", "filePath", reader)
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return ReviewImage(
         id = id ?: throw Util.missingProperty("id", "id", reader),
         variants = variants ?: throw Util.missingProperty("variants", "filePath", reader)
      )
   }

   override fun toJson(writer: JsonWriter, reviewImage: ReviewImage?) {
      // A null value throws here; wrap the adapter in nullSafe to write null.
      var reviewImage = reviewImage ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, reviewImage.id)
      writer.name("filePath")
      listOfReviewImageDimensionAdapter.toJson(writer, reviewImage.variants as MutableList<ReviewImageDimension>)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(ReviewImage)"
   }
}
