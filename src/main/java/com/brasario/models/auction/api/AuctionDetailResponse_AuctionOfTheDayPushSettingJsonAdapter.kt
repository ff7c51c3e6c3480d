/*
 * Converts the auction-of-the-day push setting, an object with a single optional "enabled" key. A
 * missing key, an explicit null and an empty object all give a setting whose enabled is null.
 * Unknown keys are skipped. toJson always writes the enabled name and then closes the object.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuctionDetailResponse_AuctionOfTheDayPushSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuctionDetailResponse.AuctionOfTheDayPushSetting>() {
    /**
     * Only index 0 exists, so any name other than "enabled" takes the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * Boxed Boolean, so a JSON null yields null instead of failing.
     */
    private val enabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(AuctionDetailResponse.AuctionOfTheDayPushSetting)"

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.AuctionOfTheDayPushSetting {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so an explicit null is stored as it stands. It
                // cannot be told apart from an absent key.
                0 -> enabled = enabledAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuctionDetailResponse.AuctionOfTheDayPushSetting(
            enabled = enabled
        )
    }

    /**
     * A null setting is refused here. The enclosing adapter writes a missing setting through its
     * own nullable adapter instead.
     */
    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.AuctionOfTheDayPushSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
