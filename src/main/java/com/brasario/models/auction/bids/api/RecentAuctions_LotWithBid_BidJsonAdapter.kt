/*
 * Converts a single Bid to and from JSON with three required, non-null fields: a bid id string, a
 * Customer and an integer price. fromJson scans keys in any order into nullable locals, skipping
 * unknown ones, and builds the Bid after the object closes; toJson writes the three keys in
 * declaration order.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.brasario.models.common.user.api.Customer
import java.io.IOException

class RecentAuctions_LotWithBid_BidJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentAuctions.LotWithBid.Bid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bidId", "customer", "price")

    private val bidIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bidId")

    private val customerAdapter: JsonAdapter<Customer> =
        moshi.adapter(Customer::class.java, emptySet(), "customer")

    /**
     * Uses the primitive int adapter, so a price such as 12.5, or one beyond the Int range, is
     * rejected by the reader rather than rounded.
     */
    private val priceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "price")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentAuctions.LotWithBid.Bid {
        reader.beginObject()
        var bidId: String? = null
        var customer: Customer? = null
        // The boxed Int? lets a null local stand for a price not yet seen, distinct from a real
        // price of 0.
        var price: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    bidId =
                        bidIdAdapter.fromJson(reader) ?: throw unexpectedNull("bidId", "bidId", reader)
                1 ->
                    customer =
                        customerAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "customer",
                            "customer",
                            reader,
                        )
                // Example: {"price": null} throws unexpectedNull here, while an object with no
                // price key throws missingProperty below.
                2 ->
                    price =
                        priceAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each check runs in argument order, so an object missing several keys reports bidId
        // before customer before price.
        return RecentAuctions.LotWithBid.Bid(
            bidId = bidId ?: throw missingProperty("bidId", "bidId", reader),
            customer = customer
                ?: throw missingProperty("customer", "customer", reader),
            price = price ?: throw missingProperty("price", "price", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecentAuctions.LotWithBid.Bid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bidId")
        bidIdAdapter.toJson(writer, value_.bidId)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentAuctions.LotWithBid.Bid)"
}
