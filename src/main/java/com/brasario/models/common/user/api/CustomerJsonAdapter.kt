/*
 * Converts Customer to and from JSON with Moshi while keeping the default values of its optional
 * properties. fromJson records which optional keys appeared in a bit mask. If all of them
 * appeared, it calls the constructor directly. Otherwise it calls the defaults constructor through
 * reflection and passes the mask, so absent properties take their declared defaults. That
 * constructor is looked up once and cached in a volatile field shared by all calls.
 */
package com.brasario.models.common.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {

  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "gigyaUID", "customerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val customerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerId")

  @Volatile
  private var constructorRef: Constructor<Customer>? = null

  override fun fromJson(reader: JsonReader): Customer {
    var firstName: String? = null
    var lastName: String? = null
    var gigyaUid: String? = null
    var customerId: String? = null
    // Every bit starts set; firstName, lastName and gigyaUID clear bits 0, 1 and 2. With all three
    // present the mask is -1 and not 7, which is -8. With only firstName present it is -2.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is accepted and still clears the bit, so an explicit null counts as
          // present and overrides the default.
          firstName = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          gigyaUid = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        // customerId has no default, so it takes no mask bit and must not be null.
        3 -> customerId = customerIdAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("customerId", "customerId", reader)
      }
    }
    reader.endObject()
    // -8 means every optional key was seen, so no defaults are needed and the plain constructor is
    // used.
    return when (mask) {
      -8 -> Customer(
          firstName = firstName,
          lastName = lastName,
          gigyaUid = gigyaUid,
          customerId = customerId ?: throw Util.missingProperty("customerId", "customerId",
              reader)
      )
      else -> {
        var localConstructor = constructorRef
        // Two threads may both do this lookup before either stores the result; each then stores an
        // equivalent constructor.
        if (localConstructor == null) {
          // The parameters are the four Strings, then the int mask, then the default-constructor
          // marker type.
          localConstructor = Customer::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = localConstructor
        }
        // customerId is still checked before the call. The trailing null fills the marker
        // parameter.
        localConstructor.newInstance(
            firstName,
            lastName,
            gigyaUid,
            customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
            mask,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: Customer?) {
    // Rejects a null Customer; all four keys are then written in a fixed order.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("gigyaUID")
    stringAdapter.toJson(writer, value_.gigyaUid)
    writer.name("customerId")
    customerIdAdapter.toJson(writer, value_.customerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Customer)") }
}
