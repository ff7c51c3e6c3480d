/*
 * Converts a JSON object with a single required "lotId" string to and from
 * AuctionDetailResponse.DuplicateLot through Moshi. fromJson matches each name against options by
 * index, passes the value to the String adapter and skips names it does not know. toJson writes
 * the same single field back.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuctionDetailResponse_DuplicateLotJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse.DuplicateLot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId")

    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lotId")

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.DuplicateLot? {
        var _reader = reader
        _reader.beginObject()
        var lotId: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull. A key
                // that is absent fails later with missingProperty, so the two errors tell null
                // apart from absent.
                0 -> lotId = lotIdAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("lotId", "lotId", _reader)

                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        // The object must be closed before the result is built. A missing lotId is therefore
        // reported only after the whole object has been consumed, with the reader positioned past
        // it.
        _reader.endObject()
        return AuctionDetailResponse.DuplicateLot(
            lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.DuplicateLot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value.lotId)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AuctionDetailResponse.DuplicateLot").append(')')
    }
}
