/*
 * Converts ProfileSettingsResponse.Address to and from a JSON object with five keys. fromJson
 * walks the object key by key and matches each key against the options table. It reads each value
 * with one of two child adapters taken from the Moshi passed to the constructor: the four string
 * fields share one String adapter, and country uses a Country adapter. All five fields are
 * required and non-null, so a JSON null throws at its key, and an absent key throws once the
 * object has closed. toJson writes the same five keys in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileSettingsResponse_AddressJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.Address>() {

    /**
     * Each key's position here is the index selectName returns in fromJson, so reordering this
     * list means renumbering the when branches; for example "city" yields 2 and lands in the city
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "houseNumber", "city",
            "postalCode", "country")

    /**
     * This adapter also reads and writes houseNumber, city and postalCode; the last argument names
     * only the first field that uses it.
     */
    private val streetAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "street")


    private val countryAdapter: JsonAdapter<Country> = moshi.adapter<Country>(Country::class.java, emptySet(), "country")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.Address)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.Address {
        var street: String? = null
        var houseNumber: String? = null
        var city: String? = null
        var postalCode: String? = null
        var country: Country? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails here, while an absent key is
                    // reported later by missingProperty; a repeated key simply overwrites the
                    // earlier value.
                    street = streetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street", reader)
                }
                1 -> {
                    houseNumber = streetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber", "houseNumber", reader)
                }
                2 -> {
                    city = streetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                }
                3 -> {
                    postalCode = streetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                }
                4 -> {
                    country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileSettingsResponse.Address(
                street = street ?: throw Util.missingProperty("street", "street", reader),
                houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber",
                        reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode",
                        reader),
                country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        streetAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        streetAdapter.toJson(writer, value_.houseNumber)
        writer.name("city")
        streetAdapter.toJson(writer, value_.city)
        writer.name("postalCode")
        streetAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        countryAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
