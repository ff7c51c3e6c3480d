/*
 * Converts a RegistrationForm to and from a JSON object with Moshi. Reading matches each name
 * against a fixed option list and hands its value to a String, PhoneExtension or Boolean adapter,
 * keeping the latest value per field. Writing emits the six names in a fixed order.
 */
package nl.brasario.auctionplatform.features.registration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The stored registration form as JSON. Every field may be absent or null; unknown names are
 * skipped.
 */
class RegistrationFormJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationForm>() {
    /**
     * selectName returns an index into this list, and fromJson's branches depend on that order, so
     * adding or reordering a name means changing those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "firstName", "lastName", "phoneExtension", "phoneNumber", "newsletterOption",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

    private val phoneExtensionAdapter: JsonAdapter<PhoneExtension?> = moshi.adapter(PhoneExtension::class.java)

    /**
     * The boxed Boolean type lets a JSON null or a missing newsletterOption stay null instead of
     * becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType)

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationForm)"

    override fun fromJson(reader: JsonReader): RegistrationForm {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneExtension: PhoneExtension? = null
        var phoneNumber: String? = null
        var newsletterOption: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, so both the name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> phoneExtension = phoneExtensionAdapter.fromJson(reader)
                4 -> phoneNumber = stringAdapter.fromJson(reader)
                5 -> newsletterOption = booleanAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields that never appeared stay null, so {"email":"a"} yields a form with only email
        // set.
        return RegistrationForm(email, firstName, lastName, phoneExtension, phoneNumber, newsletterOption)
    }

    override fun toJson(writer: JsonWriter, value: RegistrationForm?) {
        // A null form is written as a JSON null, not as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phoneExtension")
        phoneExtensionAdapter.toJson(writer, value.phoneExtension)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("newsletterOption")
        booleanAdapter.toJson(writer, value.newsletterOption)
        writer.endObject()
    }
}
