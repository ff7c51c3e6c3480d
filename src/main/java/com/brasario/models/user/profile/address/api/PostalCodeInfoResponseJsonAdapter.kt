/*
 * Turns a JSON object into a PostalCodeInfoResponse and back using Moshi's streaming reader and
 * writer. fromJson reads the object in one pass, matching each name against options and holding
 * each field in a nullable local until the object closes. It builds the result only when all four
 * fields are present. toJson writes the same four names in a fixed order through the single shared
 * String adapter.
 */
package com.brasario.models.user.profile.address.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class PostalCodeInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostalCodeInfoResponse>() {

    /**
     * selectName returns the position in this list, so postalCode is 0, houseNumber 1, street 2
     * and city 3; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "postalCode",
        "houseNumber",
        "street",
        "city",
    )

    /**
     * Requested once under the label postalCode but shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "postalCode",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PostalCodeInfoResponse? {
        reader.beginObject()

        // Null here means the key has not been seen yet; a JSON null value is rejected inside the
        // loop, so the two cases give different errors.
        var postalCode: String? = null
        var houseNumber: String? = null
        var street: String? = null
        var city: String? = null

        while (reader.hasNext()) {
            // A name outside options gives -1. If a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 ->
                    {
                        postalCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "postalCode",
                            "postalCode",
                            reader
                        )
                    }

                1 ->
                    {
                        houseNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "houseNumber",
                            "houseNumber",
                            reader
                        )
                    }

                2 ->
                    {
                        street = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "street",
                            "street",
                            reader
                        )
                    }

                3 ->
                    {
                        city = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "city",
                            "city",
                            reader
                        )
                    }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // an unknown key does not disturb the fields that follow it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key still null throws missingProperty; for example an object with only postalCode,
        // street and city fails on houseNumber.
        return PostalCodeInfoResponse(
            postalCode = postalCode ?: throw missingProperty("postalCode", "postalCode", reader),
            houseNumber = houseNumber ?: throw missingProperty(
                "houseNumber",
                "houseNumber",
                reader
            ),
            street = street ?: throw missingProperty("street", "street", reader),
            city = city ?: throw missingProperty("city", "city", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PostalCodeInfoResponse?) {
        // The check comes before beginObject, so nothing is written when value_ is null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, value_.houseNumber)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostalCodeInfoResponse)"
}
