/*
 * Converts BriviLioRequest to and from a JSON object with the keys lotId and productId, using
 * Moshi's streaming reader and writer. Reading stores each known key in a nullable local and skips
 * any other key. It builds the object only after the closing brace, so the keys may arrive in any
 * order. Writing emits both keys in a fixed order, lotId first.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BriviLioRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BriviLioRequest>() {
    /**
     * The position of each name is what selectName returns: 0 for lotId and 1 for productId, which
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotId", "productId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotId")

    override fun fromJson(reader: JsonReader): BriviLioRequest {
        var lotId: String? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught later by
                // missingProperty, once the whole object has been read.
                0 -> lotId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lotId", "lotId", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId", "productId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriviLioRequest(
            lotId = lotId ?: throw missingProperty("lotId", "lotId", reader),
            productId = productId ?: throw missingProperty("productId", "productId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BriviLioRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        stringAdapter.toJson(writer, value_.lotId)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BriviLioRequest)"
}
