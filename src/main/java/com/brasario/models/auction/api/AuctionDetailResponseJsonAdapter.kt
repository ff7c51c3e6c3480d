/*
 * Converts a lot's detail page between JSON and AuctionDetailResponse. fromJson reads the object
 * in one pass: each key is matched by its index in options, and its value goes into a nullable
 * local. After the object is closed, the response is built from those locals, and the call fails
 * if lot or surchargeText never appeared. Each field has its own adapter, looked up once from the
 * Moshi instance at construction. toJson writes the keys back in the same order as options.
 */
package com.brasario.models.auction.api

import com.brasario.models.auction.category.api.ExtrasResponse
import com.brasario.models.auction.partnerinfo.api.PartnerInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * lot and surchargeText are required. An absent auctionOfTheDay falls back to the class default
 * (false), while an explicit null for it fails. Every other field may be absent or null.
 */
class AuctionDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson are
     * keyed on those positions. A new key must therefore be appended here and also get a branch
     * with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lot",
        "bids",
        "surchargeText",
        "auctionOfTheDay",
        "auctionOfTheDayPushSetting",
        "extrasResponse",
        "upgrades",
        "partnerInfoResponse"
    )

    private val lotAdapter: JsonAdapter<AuctionDetailResponse.Lot> =
        moshi.adapter(AuctionDetailResponse.Lot::class.java, emptySet(), "lot")

    /**
     * Types.newParameterizedType builds the List<HighestBid> type, so Moshi returns a list adapter
     * that reads each element with the HighestBid adapter.
     */
    private val bidsAdapter: JsonAdapter<List<AuctionDetailResponse.HighestBid>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuctionDetailResponse.HighestBid::class.java), emptySet(), "bids"
    )

    private val surchargeTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "surchargeText")

    /**
     * javaPrimitiveType selects Moshi's primitive boolean adapter, which is not null-safe. A JSON
     * null for auctionOfTheDay therefore fails when read instead of falling back to false.
     */
    private val auctionOfTheDayAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "auctionOfTheDay")

    private val auctionOfTheDayPushSettingAdapter: JsonAdapter<AuctionDetailResponse.AuctionOfTheDayPushSetting?> =
        moshi.adapter(AuctionDetailResponse.AuctionOfTheDayPushSetting::class.java, emptySet(), "auctionOfTheDayPushSetting")

    private val extrasResponseAdapter: JsonAdapter<ExtrasResponse?> =
        moshi.adapter(ExtrasResponse::class.java, emptySet(), "extrasResponse")

    private val upgradesAdapter: JsonAdapter<List<AuctionDetailResponse.Upgrade>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuctionDetailResponse.Upgrade::class.java), emptySet(), "upgrades"
    )

    private val partnerInfoResponseAdapter: JsonAdapter<PartnerInfoResponse?> =
        moshi.adapter(PartnerInfoResponse::class.java, emptySet(), "partnerInfoResponse")

    override fun toString(): String = "GeneratedJsonAdapter(AuctionDetailResponse)"

    /**
     * Each local starts as null, and null stands for "key not seen". The required checks and the
     * auctionOfTheDay default both rely on this. If a key appears twice, the last value is kept.
     */
    override fun fromJson(reader: JsonReader): AuctionDetailResponse {
        var lot: AuctionDetailResponse.Lot? = null
        var bids: List<AuctionDetailResponse.HighestBid>? = null
        var surchargeText: String? = null
        var auctionOfTheDay: Boolean? = null
        var auctionOfTheDayPushSetting: AuctionDetailResponse.AuctionOfTheDayPushSetting? = null
        var extrasResponse: ExtrasResponse? = null
        var upgrades: List<AuctionDetailResponse.Upgrade>? = null
        var partnerInfoResponse: PartnerInfoResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Either a JSON null inside the reader or the unexpectedNull error stops the
                // parse, with the field name and the reader's path in the message.
                0 -> lot = lotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lot", "lot", reader)
                1 -> bids = bidsAdapter.fromJson(reader)
                2 -> surchargeText = surchargeTextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("surchargeText", "surchargeText", reader)
                // This branch never stores null, so a null auctionOfTheDay after the loop can only
                // mean the key was absent.
                3 -> auctionOfTheDay = auctionOfTheDayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("auctionOfTheDay", "auctionOfTheDay", reader)
                4 -> auctionOfTheDayPushSetting = auctionOfTheDayPushSettingAdapter.fromJson(reader)
                5 -> extrasResponse = extrasResponseAdapter.fromJson(reader)
                6 -> upgrades = upgradesAdapter.fromJson(reader)
                7 -> partnerInfoResponse = partnerInfoResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // auctionOfTheDay is left out of the constructor so that the class default applies. For
        // example, JSON without the key gives false; with "auctionOfTheDay": true, the copy below
        // changes it to true. A missing lot is reported before a missing surchargeText.
        val result = AuctionDetailResponse(
            lot = lot ?: throw Util.missingProperty("lot", "lot", reader),
            bids = bids,
            surchargeText = surchargeText ?: throw Util.missingProperty("surchargeText", "surchargeText", reader),
            auctionOfTheDayPushSetting = auctionOfTheDayPushSetting,
            extrasResponse = extrasResponse,
            upgrades = upgrades,
            partnerInfoResponse = partnerInfoResponse,
        )
        // Only a key that was read overrides the default.
        return if (auctionOfTheDay == null) result else result.copy(auctionOfTheDay = auctionOfTheDay)
    }

    /**
     * Every key is written, nullable ones included. Whether a null value shows up as JSON null or
     * is dropped along with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lot")
        lotAdapter.toJson(writer, value.lot)
        writer.name("bids")
        bidsAdapter.toJson(writer, value.bids)
        writer.name("surchargeText")
        surchargeTextAdapter.toJson(writer, value.surchargeText)
        writer.name("auctionOfTheDay")
        // auctionOfTheDay is a non-null Boolean, so it is always written as true or false, even
        // when it came from the default.
        auctionOfTheDayAdapter.toJson(writer, value.auctionOfTheDay)
        writer.name("auctionOfTheDayPushSetting")
        auctionOfTheDayPushSettingAdapter.toJson(writer, value.auctionOfTheDayPushSetting)
        writer.name("extrasResponse")
        extrasResponseAdapter.toJson(writer, value.extrasResponse)
        writer.name("upgrades")
        upgradesAdapter.toJson(writer, value.upgrades)
        writer.name("partnerInfoResponse")
        partnerInfoResponseAdapter.toJson(writer, value.partnerInfoResponse)
        writer.endObject()
    }
}
