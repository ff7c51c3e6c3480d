/*
 * Reads and writes LoginRequest as a JSON object through Moshi, using one shared String adapter
 * for all three fields. fromJson maps keys to positions through the options table and skips
 * unknown keys. It rejects an explicit null as soon as it is read, and an absent key once the
 * object is closed. The property verificationToken is bound to the JSON key recaptcha in both
 * directions, and its errors cite both names.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginRequest>() {
    /**
     * Positions 0 to 2 must line up with the when branches; recaptcha at index 2 fills
     * verificationToken.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("login", "password", "recaptcha")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "login")

    override fun fromJson(reader: JsonReader): LoginRequest {
        var login: String? = null
        var password: String? = null
        // Each stays null until its key is read; a repeated key overwrites the earlier value.
        var verificationToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    login =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "login",
                                "login",
                                reader,
                            )

                1 ->
                    password =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "password",
                                "password",
                                reader,
                            )

                // Errors here report the Kotlin name first and the JSON name second, so a null
                // recaptcha value is reported against verificationToken as well.
                2 ->
                    verificationToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "verificationToken",
                                "recaptcha",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"login":"a","password":"b"} reaches here with verificationToken null and fails
        // with a missing-property error for recaptcha.
        return LoginRequest(
            login = login
                ?: throw Util.missingProperty("login", "login", reader),
            password = password
                ?: throw Util.missingProperty("password", "password", reader),
            verificationToken = verificationToken
                ?: throw Util.missingProperty(
                    "verificationToken",
                    "recaptcha",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoginRequest?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value.login)

        writer.name("password")
        stringAdapter.toJson(writer, value.password)

        // Written under recaptcha so that fromJson can read this output back.
        writer.name("recaptcha")
        stringAdapter.toJson(writer, value.verificationToken)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${LoginRequest::class.java.simpleName})"
}
