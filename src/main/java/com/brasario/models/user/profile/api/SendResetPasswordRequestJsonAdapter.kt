/*
 * Converts SendResetPasswordRequest to and from a JSON object whose only recognized key is email.
 * fromJson skips any other key and throws if email is null or absent. toJson writes just that one
 * key.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendResetPasswordRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<SendResetPasswordRequest>() {

    /**
     * Index 0 is the only branch besides -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val emailAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(SendResetPasswordRequest)"

    override fun fromJson(reader: JsonReader): SendResetPasswordRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the email key is repeated, the last value read is kept.
                0 -> {
                    email = emailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"mail":"x"} skips mail and leaves email null, so missingProperty throws here.
        return SendResetPasswordRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * This throws on a null request rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SendResetPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
