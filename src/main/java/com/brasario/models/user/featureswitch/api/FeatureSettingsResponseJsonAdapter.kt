/*
 * Maps FeatureSettingsResponse to and from a JSON object of four boolean switches. fromJson
 * matches each key against a fixed options list and stores the value in a nullable local. It
 * ignores unrecognised keys and, once the object has closed, throws if any switch is absent.
 * toJson writes all four switches in declaration order. A single boolean adapter obtained from the
 * supplied Moshi does every read and write, so each switch accepts only JSON true or false.
 */
package com.brasario.models.user.featureswitch.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureSettingsResponse>() {
    /**
     * selectName returns a key's position in this list, which the when in fromJson relies on: 0
     * for enableFreshDeskChat through 3 for productReviewsShow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enableFreshDeskChat",
            "enableGamification", "enableShowAuctionsInYourArea", "productReviewsShow")

    /**
     * Shared by all four switches.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enableFreshDeskChat")

    override fun fromJson(reader: JsonReader): FeatureSettingsResponse {
        var enableFreshDeskChat: Boolean? = null
        var enableGamification: Boolean? = null
        var enableShowAuctionsInYourArea: Boolean? = null
        var productReviewsShow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is rejected rather than treated as off, so the server must send every
                // switch as a real boolean.
                0 -> enableFreshDeskChat = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("enableFreshDeskChat", "enableFreshDeskChat", reader)
                1 -> enableGamification = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("enableGamification", "enableGamification", reader)
                2 -> enableShowAuctionsInYourArea = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("enableShowAuctionsInYourArea", "enableShowAuctionsInYourArea",
                        reader)
                3 -> productReviewsShow = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("productReviewsShow",
                        "productReviewsShow", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the whole value lets new switches appear on the
                    // server without breaking older readers.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no fallback value for a missing switch. For example, an older payload lacking
        // productReviewsShow makes the whole parse fail instead of leaving that feature off.
        return FeatureSettingsResponse(
                enableFreshDeskChat = enableFreshDeskChat ?: throw missingProperty("enableFreshDeskChat",
                    "enableFreshDeskChat", reader),
                enableGamification = enableGamification ?: throw missingProperty("enableGamification",
                    "enableGamification", reader),
                enableShowAuctionsInYourArea = enableShowAuctionsInYourArea ?: throw
                        missingProperty("enableShowAuctionsInYourArea", "enableShowAuctionsInYourArea",
                        reader),
                productReviewsShow = productReviewsShow ?: throw missingProperty("productReviewsShow",
                    "productReviewsShow", reader)
        )
    }

    /**
     * The output always contains all four keys, so reading it back through fromJson cannot hit
     * missingProperty.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enableFreshDeskChat")
        booleanAdapter.toJson(writer, value_.enableFreshDeskChat)
        writer.name("enableGamification")
        booleanAdapter.toJson(writer, value_.enableGamification)
        writer.name("enableShowAuctionsInYourArea")
        booleanAdapter.toJson(writer, value_.enableShowAuctionsInYourArea)
        writer.name("productReviewsShow")
        booleanAdapter.toJson(writer, value_.productReviewsShow)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for the prefix, 23 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FeatureSettingsResponse").append(')')
    }
}
