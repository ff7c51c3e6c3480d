/*
 * Converts LoginResponse to and from a JSON object, handing the nested userSession and usedFlow
 * values to adapters that Moshi supplies for their types. All three fields are required. fromJson
 * throws on a JSON null as soon as it reads one, and on an absent key after endObject, while
 * unknown keys are skipped. toJson emits the keys in declaration order through the same child
 * adapters, so one instance handles both directions.
 */
package com.brasario.models.user.api

import com.brasario.models.user.SocialLoginFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * Indexes 0 to 2 correspond to the three when branches in fromJson; reordering one without the
     * other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("frontendSessionId", "userSession", "usedFlow")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "frontendSessionId")

    /**
     * Resolved from the Moshi instance once, at construction, so Moshi must already be able to
     * adapt CustomerSessionResponse when this adapter is built.
     */
    private val customerSessionResponseAdapter: JsonAdapter<CustomerSessionResponse> =
        moshi.adapter(
            CustomerSessionResponse::class.java,
            emptySet(),
            "userSession",
        )

    private val socialLoginFlowAdapter: JsonAdapter<SocialLoginFlow> =
        moshi.adapter(SocialLoginFlow::class.java, emptySet(), "usedFlow")

    override fun fromJson(reader: JsonReader): LoginResponse {
        var frontendSessionId: String? = null
        var userSession: CustomerSessionResponse? = null
        // Each local stays null until its key is read; a duplicate key keeps the last value.
        var usedFlow: SocialLoginFlow? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    frontendSessionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "frontendSessionId",
                                "frontendSessionId",
                                reader,
                            )

                // The child adapter reads the nested value whole, leaving the reader at the next
                // key.
                1 ->
                    userSession =
                        customerSessionResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userSession",
                                "userSession",
                                reader,
                            )

                2 ->
                    usedFlow =
                        socialLoginFlowAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "usedFlow",
                                "usedFlow",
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

        // A null local here means its key never appeared. Fields are checked in order, so an
        // object with only userSession fails on frontendSessionId first.
        return LoginResponse(
            frontendSessionId = frontendSessionId
                ?: throw Util.missingProperty(
                    "frontendSessionId",
                    "frontendSessionId",
                    reader,
                ),
            userSession = userSession
                ?: throw Util.missingProperty(
                    "userSession",
                    "userSession",
                    reader,
                ),
            usedFlow = usedFlow
                ?: throw Util.missingProperty("usedFlow", "usedFlow", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoginResponse?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("frontendSessionId")
        stringAdapter.toJson(writer, value.frontendSessionId)

        writer.name("userSession")
        customerSessionResponseAdapter.toJson(writer, value.userSession)

        writer.name("usedFlow")
        socialLoginFlowAdapter.toJson(writer, value.usedFlow)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${LoginResponse::class.java.simpleName})"
}
