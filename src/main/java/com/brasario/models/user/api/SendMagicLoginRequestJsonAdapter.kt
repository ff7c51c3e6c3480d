/*
 * Reads and writes SendMagicLoginRequest as JSON with Moshi. fromJson records which keys appeared
 * in a bit mask. If all three were present, it calls the normal constructor; otherwise it uses
 * Kotlin's synthetic defaults constructor, so absent fields take their declared defaults. toJson
 * always writes all three keys, including null values.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SendMagicLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMagicLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "tokenizedEmail",
      "backUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<SendMagicLoginRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SendMagicLoginRequest)"

  override fun fromJson(reader: JsonReader): SendMagicLoginRequest {
    var email: String? = null
    var tokenizedEmail: String? = null
    var backUrl: String? = null

    // Starts with every bit set; bit 0 stands for email, bit 1 for tokenizedEmail and bit 2 for
    // backUrl, and a set bit means that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted here and still counts as present.
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tokenizedEmail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          backUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, reached only when every key was read. With
    // only email present, mask0 is 0xfffffffe, so the reflective branch defaults the other two.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SendMagicLoginRequest(
          email = email,
          tokenizedEmail = tokenizedEmail,
          backUrl = backUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SendMagicLoginRequest> = this.constructorRef ?:
          SendMagicLoginRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the synthetic constructor's shape: the three values, then the mask, then
      // null for the marker.
      localConstructor.newInstance(
          email,
          tokenizedEmail,
          backUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SendMagicLoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("tokenizedEmail")
    stringAdapter.toJson(writer, value.tokenizedEmail)
    writer.name("backUrl")
    stringAdapter.toJson(writer, value.backUrl)
    writer.endObject()
  }
}
