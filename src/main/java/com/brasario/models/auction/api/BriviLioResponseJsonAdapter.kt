/*
 * Reads and writes BriviLioResponse as a JSON object holding one string key, lotId, using Moshi's
 * streaming API. Unknown keys are skipped. A null lotId fails while it is being read, and a
 * missing one fails after the object closes.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BriviLioResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BriviLioResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotId")

    override fun fromJson(reader: JsonReader): BriviLioResponse {
        var lotId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lotId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lotId", "lotId", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both skipName and skipValue
                    // are needed to move past the pair. For example, {"lotId":"a","x":[1,2]} skips
                    // x together with its whole array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriviLioResponse(
            lotId = lotId ?: throw missingProperty("lotId", "lotId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BriviLioResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        stringAdapter.toJson(writer, value_.lotId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BriviLioResponse)"
}
