/*
 * Moshi adapter that reads and writes CordovaSettings under its four JSON keys. fromJson records
 * in a bitmask which keys were present. With all four present it calls the primary constructor;
 * otherwise it calls the reflective defaults constructor, which it looks up once and caches.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CordovaSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CordovaSettings>() {

  /**
   * The index of each name in this list is the number that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "sessionToken",
    "recentlyViewedProductIds",
    "isVavabid",
    "vvCookieAccepted",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "sessionToken")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "recentlyViewedProductIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "isVavabid")

  private val nullableAcceptedConsentsAdapter: JsonAdapter<CordovaSettings.AcceptedConsents?> =
      moshi.adapter(CordovaSettings.AcceptedConsents::class.java, emptySet(), "acceptedConsents")

  override fun toString(): String = "GeneratedJsonAdapter(CordovaSettings)"

  override fun fromJson(reader: JsonReader): CordovaSettings {
    var sessionToken: String? = null
    var recentlyViewedProductIds: List<String>? = null
    var isVavabid: Boolean? = null
    var acceptedConsents: CordovaSettings.AcceptedConsents? = null
    // All bits start set; each key that is read clears its own bit. A key given as JSON null still
    // clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped whole, name and value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sessionToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          recentlyViewedProductIds = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          isVavabid = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          acceptedConsents = nullableAcceptedConsentsAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
      }
    }
    reader.endObject()
    // -16 means the low four bits are all cleared, so every key was present. With only
    // sessionToken and isVavabid present, mask is -1 and ~1 and ~4, which is -6, so bits 1 and 3
    // remain set.
    return if (mask == -16) {
      CordovaSettings(
        sessionToken = sessionToken,
        recentlyViewedProductIds = recentlyViewedProductIds,
        isVavabid = isVavabid,
        acceptedConsents = acceptedConsents,
      )
    } else {
      // The defaults constructor takes the four values, the mask and a marker. Each parameter
      // whose bit is still set gets its declared default of null. The constructor is cached in
      // constructorRef after the first lookup.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CordovaSettings> =
          this.constructorRef ?: CordovaSettings::class.java.getDeclaredConstructor(String::class.java, List::class.java, Boolean::class.javaObjectType, CordovaSettings.AcceptedConsents::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          sessionToken,
          recentlyViewedProductIds,
          isVavabid,
          acceptedConsents,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CordovaSettings?) {
    // A nullable value needs a nullSafe wrapper; this adapter rejects null directly.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes all four keys in fixed order, using the same JSON names that fromJson accepts.
    writer.name("sessionToken")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("recentlyViewedProductIds")
    nullableListOfStringAdapter.toJson(writer, value_.recentlyViewedProductIds)
    writer.name("isVavabid")
    nullableBooleanAdapter.toJson(writer, value_.isVavabid)
    writer.name("vvCookieAccepted")
    nullableAcceptedConsentsAdapter.toJson(writer, value_.acceptedConsents)
    writer.endObject()
  }

  /**
   * Volatile makes the cached constructor visible across threads; two threads that race both look
   * it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<CordovaSettings>? = null
}
