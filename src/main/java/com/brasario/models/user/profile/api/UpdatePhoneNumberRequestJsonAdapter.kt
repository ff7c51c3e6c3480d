/*
 * Converts UpdatePhoneNumberRequest to and from JSON and keeps the Kotlin default of checkInUse
 * when the key is absent. fromJson records in _mask whether checkInUse was read. If it was, the
 * primary constructor is called directly; otherwise a reflective defaults constructor, cached in
 * constructorRef, receives the mask so that Kotlin supplies the default.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UpdatePhoneNumberRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePhoneNumberRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("newPhoneNumber", "checkInUse")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "newPhoneNumber")

  val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checkInUse")

  @Volatile
  var constructorRef: Constructor<UpdatePhoneNumberRequest>? = null

  override fun fromJson(reader: JsonReader): UpdatePhoneNumberRequest {
    var newPhoneNumber: String? = null
    // This is only passed to the defaults constructor when the key is absent. There, bit 1 of
    // _mask makes the constructor ignore it in favour of the default true.
    var checkInUse: Boolean? = false
    // All bits start set. Bit 1 (value 2) stands for checkInUse and is cleared when the key is
    // read, so -1 means absent and -3 means present.
    var _mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          newPhoneNumber = stringAdapter.fromJson(reader)
          if (newPhoneNumber == null) {
            throw Util.unexpectedNull("newPhoneNumber", "newPhoneNumber", reader)
          }
        }
        1 -> {
          checkInUse = booleanAdapter.fromJson(reader)
          if (checkInUse == null) {
            throw Util.unexpectedNull("checkInUse", "checkInUse", reader)
          }
          _mask = _mask and -3
        }
      }
    }
    reader.endObject()
    // When checkInUse was absent, the synthetic defaults constructor applies its default value.
    return if (_mask == -3) {
          if (newPhoneNumber == null) {
            throw Util.missingProperty("newPhoneNumber", "newPhoneNumber", reader)
          }
          UpdatePhoneNumberRequest(
              newPhoneNumber = newPhoneNumber,
              checkInUse = checkInUse!!
          )
    } else {
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      var thisConstructor: Constructor<UpdatePhoneNumberRequest>? =
          this.constructorRef
      if (thisConstructor == null) {
        // Looks up the synthetic constructor by its parameter list: the two properties, the int
        // mask and a trailing marker type.
        thisConstructor =
            UpdatePhoneNumberRequest::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = thisConstructor
      }
      if (newPhoneNumber == null) {
        throw Util.missingProperty("newPhoneNumber", "newPhoneNumber", reader)
      }
      // Example: {"newPhoneNumber":"123"} leaves _mask at -1, so this call yields checkInUse =
      // true.
      val result: UpdatePhoneNumberRequest = thisConstructor.newInstance(newPhoneNumber,
          checkInUse, _mask, null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value: UpdatePhoneNumberRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPhoneNumber")
    stringAdapter.toJson(writer, value.newPhoneNumber)
    writer.name("checkInUse")
    booleanAdapter.toJson(writer, value.checkInUse)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdatePhoneNumberRequest").append(')')
  }
}
