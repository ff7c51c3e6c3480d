/*
 * Reads and writes Country as a JSON object with the required string fields name, code and iso2.
 * fromJson collects each field into a nullable local while scanning the object and skips names it
 * does not know. It constructs Country only after endObject, once all three fields were found.
 * toJson emits the three names in declaration order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Country>() {

    /**
     * This order sets the indexes used in fromJson: name 0, code 1, iso2 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "code",
        "iso2",
    )

    /**
     * One String adapter, looked up under the label name, serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Country? {
        reader.beginObject()

        var name: String? = null
        var code: String? = null
        var iso2: String? = null

        while (reader.hasNext()) {
            // A present JSON null throws unexpectedNull right away; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 ->
                    {
                        name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }

                1 ->
                    {
                        code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    }

                2 ->
                    {
                        iso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "iso2",
                            "iso2",
                            reader
                        )
                    }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key like "flag":{"a":1} is dropped together with its whole nested
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here; for example
        // {"name":"x","code":"y"} fails on iso2.
        return Country(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Country?) {
        // Null input is refused before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("iso2")
        stringAdapter.toJson(writer, value_.iso2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Country)"
}
