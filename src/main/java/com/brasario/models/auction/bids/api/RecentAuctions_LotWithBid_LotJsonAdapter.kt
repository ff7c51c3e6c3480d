/*
 * Converts a Lot to and from JSON with four required, non-null fields: lot id, Product, expiry
 * Date and url. Reading accepts keys in any order, drops unknown ones, and throws as soon as a
 * present value is null or, after the object closes, when any key was never seen. Writing emits
 * the keys in declaration order. The two string fields share one String adapter.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.brasario.models.auction.product.api.Product
import java.io.IOException
import java.util.Date

class RecentAuctions_LotWithBid_LotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentAuctions.LotWithBid.Lot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId", "product", "tsExpires", "url")

    /**
     * Serves both lotId and url, since both are plain strings with no qualifier annotations.
     */
    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lotId")

    private val productAdapter: JsonAdapter<Product> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    /**
     * How tsExpires is encoded depends on whichever Date adapter the Moshi instance was built
     * with; this field only asks Moshi for it.
     */
    private val tsExpiresAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "tsExpires")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentAuctions.LotWithBid.Lot {
        reader.beginObject()
        var lotId: String? = null
        var product: Product? = null
        var tsExpires: Date? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    lotId =
                        lotIdAdapter.fromJson(reader) ?: throw unexpectedNull("lotId", "lotId", reader)
                1 ->
                    product =
                        productAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "product",
                            "product",
                            reader,
                        )
                2 ->
                    tsExpires =
                        tsExpiresAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "tsExpires",
                            "tsExpires",
                            reader,
                        )
                // url reads through lotIdAdapter, so a change to that adapter would also change
                // how url is parsed and written.
                3 ->
                    url =
                        lotIdAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so the first missing key among lotId, product,
        // tsExpires and url is the one reported.
        return RecentAuctions.LotWithBid.Lot(
            lotId = lotId ?: throw missingProperty("lotId", "lotId", reader),
            product = product
                ?: throw missingProperty("product", "product", reader),
            tsExpires = tsExpires
                ?: throw missingProperty("tsExpires", "tsExpires", reader),
            url = url ?: throw missingProperty("url", "url", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecentAuctions.LotWithBid.Lot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed regardless of the order keys arrived in when read, so a
        // read-then-write round trip may reorder them.
        writer.beginObject()
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value_.lotId)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("tsExpires")
        tsExpiresAdapter.toJson(writer, value_.tsExpires)
        writer.name("url")
        lotIdAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentAuctions.LotWithBid.Lot)"
}
