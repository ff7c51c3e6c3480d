/*
 * Moshi adapter that reads and writes ConsentSettings as a JSON object with six fixed keys.
 * Reading walks the object once, keeps each known value in a local and records in a bit mask which
 * keys were seen. If all six were present, the plain constructor is used. Otherwise a reflected
 * defaults constructor fills the missing fields with the class defaults. Writing always emits all
 * six keys in the same order.
 */
package nl.brasario.auctionplatform.consent.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ConsentSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsentSettings>() {
  /**
   * Key order matters: selectName returns the index in this list, and the branches of fromJson
   * match on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("required", "functional",
      "analytics", "marketing", "socialMedia", "updatedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "required")

  /**
   * The Moshi instance must supply an adapter for Date, since the core library has none built in.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "updatedAt")

  /**
   * Filled lazily by fromJson; a race between threads only repeats the lookup of the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ConsentSettings>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(ConsentSettings)")
    }

  override fun fromJson(reader: JsonReader): ConsentSettings {
    // Starts false only to fill the primitive slots of the defaults constructor; an absent key
    // keeps its mask bit set, so the class default replaces this value.
    var required: Boolean? = false

    var functional: Boolean? = required

    var analytics: Boolean? = functional

    var marketing: Boolean? = analytics

    var socialMedia: Boolean? = marketing

    var updatedAt: Date? = null

    // Every bit starts set, meaning use the default; bits 0 to 5 follow the key indexes and are
    // cleared as each key is read.
    var mask0: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped with their values instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          required = this.booleanAdapter.fromJson(reader)
          if (required == null) {
            // An explicit JSON null is an error, not a request for the default.
            throw Util.unexpectedNull("required", "required", reader)
          }

          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          functional = this.booleanAdapter.fromJson(reader)
          if (functional == null) {
            throw Util.unexpectedNull("functional", "functional", reader)
          }

          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          analytics = this.booleanAdapter.fromJson(reader)
          if (analytics == null) {
            throw Util.unexpectedNull("analytics", "analytics", reader)
          }

          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          marketing = this.booleanAdapter.fromJson(reader)
          if (marketing == null) {
            throw Util.unexpectedNull("marketing", "marketing", reader)
          }

          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          socialMedia = this.booleanAdapter.fromJson(reader)
          if (socialMedia == null) {
            throw Util.unexpectedNull("socialMedia", "socialMedia", reader)
          }

          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          updatedAt = this.dateAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          }

          mask0 = mask0 and 0x20.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xffffffc0 has only the six low bits cleared, so every key was read. Example: JSON holding
    // only "analytics" leaves 0xfffffffb, so the defaults path runs and the other five fields get
    // false and the current Date.
    return if (mask0 == 0xffffffc0.toInt()) {
      ConsentSettings(
          required = required!!,
          functional = functional!!,
          analytics = analytics!!,
          marketing = marketing!!,
          socialMedia = socialMedia!!,
          updatedAt = updatedAt as Date
      )
    } else {
      // Some fields were absent: go through the synthetic defaults constructor
      val constructorRef: Constructor<ConsentSettings> = this.constructorRef
          ?: ConsentSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Date::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the Kotlin defaults-constructor layout: the six values, then the mask
      // naming which ones to default, then a null marker.
      constructorRef.newInstance(
          required,
          functional,
          analytics,
          marketing,
          socialMedia,
          updatedAt,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
   * it.
   */
  override fun toJson(writer: JsonWriter, value: ConsentSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("required")
    this.booleanAdapter.toJson(writer, value.required)
    writer.name("functional")
    this.booleanAdapter.toJson(writer, value.functional)
    writer.name("analytics")
    this.booleanAdapter.toJson(writer, value.analytics)
    writer.name("marketing")
    this.booleanAdapter.toJson(writer, value.marketing)
    writer.name("socialMedia")
    this.booleanAdapter.toJson(writer, value.socialMedia)
    writer.name("updatedAt")
    this.dateAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
