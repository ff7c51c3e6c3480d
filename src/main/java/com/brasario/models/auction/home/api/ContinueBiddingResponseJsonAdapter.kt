/*
 * Converts the continue-bidding JSON body to ContinueBiddingResponse and back, reading each nested
 * object with its own private method. fromJson walks the top object and hands the lot and bid
 * values to readLot and readBid, and readLot hands product to readProduct; each reader runs from
 * beginObject to endObject, so the JsonReader is left just past that object for the caller. Names
 * not in the matching Options go through skip. Required fields are collected in nullable locals
 * and checked only after the object is closed, so an absent key fails with a missingProperty error
 * naming the field. toJson writes the same nesting back in a fixed key order.
 */
package com.brasario.models.auction.home.api

import com.brasario.models.common.api.Images
import com.brasario.models.common.user.api.Customer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Reads the nested lot, product and bid objects itself; dates, images and the customer go through
 * the adapters Moshi has for them.
 */
class ContinueBiddingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContinueBiddingResponse>() {
    /**
     * The position of each name in these Options is the number selectName returns, and the when
     * branches below depend on it: "isFavorite" is 2 in options and "images" is 5 in
     * productOptions. Reordering a list without changing its branches would store values in the
     * wrong fields.
     */
    private val options = JsonReader.Options.of("lot", "bid", "isFavorite")
    private val lotOptions = JsonReader.Options.of("id", "slug", "endDate", "product")
    private val productOptions = JsonReader.Options.of("erpProductId", "productId", "brand", "name", "description", "images")
    private val bidOptions = JsonReader.Options.of("amount", "customer")

    /**
     * Moshi has no built-in adapter for Date, so the Moshi passed in must supply one or this
     * constructor throws.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "endDate")
    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "images")
    /**
     * Declared nullable, and readBid stores its result without a null check, so bid.customer stays
     * optional.
     */
    private val customerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java, emptySet(), "customer")

    /**
     * Keys may come in any order and a repeated key keeps its last value, because each branch just
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ContinueBiddingResponse {
        var lot: ContinueBiddingResponse.Lot? = null
        var bid: ContinueBiddingResponse.Bid? = null
        // Starts as false, so a body without isFavorite reads as not a favorite.
        var isFavorite = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lot = readLot(reader)
                1 -> bid = readBid(reader)
                // An explicit null counts as not a favorite.
                2 -> isFavorite = reader.nextNullableBoolean() ?: false
                -1 -> skip(reader)
            }
        }
        // The required checks below run only after the object is closed, so every key is read
        // before a missing lot or bid is reported.
        reader.endObject()
        return ContinueBiddingResponse(
            lot = lot ?: throw Util.missingProperty("lot", "lot", reader),
            bid = bid ?: throw Util.missingProperty("bid", "bid", reader),
            isFavorite = isFavorite,
        )
    }

    /**
     * Expects the reader to be at the start of the lot object, which fromJson guarantees by
     * calling it only for the "lot" name.
     */
    private fun readLot(reader: JsonReader): ContinueBiddingResponse.Lot {
        var id: String? = null
        var slug: String? = null
        var endDate: Date? = null
        var product: ContinueBiddingResponse.Product? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(lotOptions)) {
                // nextString throws on a JSON null, so id and slug must be present and non-null
                // strings.
                0 -> id = reader.nextString()
                1 -> slug = reader.nextString()
                // A JSON null fails here at once, while an absent endDate is caught only when the
                // Lot is built.
                2 -> endDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                3 -> product = readProduct(reader)
                -1 -> skip(reader)
            }
        }
        reader.endObject()
        return ContinueBiddingResponse.Lot(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader),
        )
    }

    private fun readProduct(reader: JsonReader): ContinueBiddingResponse.Product {
        var erpProductId: String? = null
        var productId: String? = null
        var brand: String? = null
        var name: String? = null
        var description: String? = null
        var images: Images? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(productOptions)) {
                0 -> erpProductId = reader.nextString()
                1 -> productId = reader.nextString()
                // brand and description are the only optional product fields: a JSON null or an
                // absent key both leave them null.
                2 -> brand = reader.nextNullableString()
                3 -> name = reader.nextString()
                4 -> description = reader.nextNullableString()
                5 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                -1 -> skip(reader)
            }
        }
        reader.endObject()
        return ContinueBiddingResponse.Product(
            erpProductId = erpProductId ?: throw Util.missingProperty("erpProductId", "erpProductId", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            brand = brand,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            images = images ?: throw Util.missingProperty("images", "images", reader),
        )
    }

    private fun readBid(reader: JsonReader): ContinueBiddingResponse.Bid {
        var amount: Int? = null
        var customer: Customer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(bidOptions)) {
                // nextInt throws for a value that is not a whole number in Int range, such as
                // 12.5.
                0 -> amount = reader.nextInt()
                1 -> customer = customerAdapter.fromJson(reader)
                -1 -> skip(reader)
            }
        }
        reader.endObject()
        return ContinueBiddingResponse.Bid(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            customer = customer,
        )
    }

    /**
     * On no match selectName leaves the name unread, so the name is skipped first and then its
     * value, including any nested object or array.
     */
    private fun skip(reader: JsonReader) {
        reader.skipName()
        reader.skipValue()
    }

    /**
     * The peek lets a JSON null be consumed and returned as null, where nextString would throw.
     */
    private fun JsonReader.nextNullableString(): String? =
        if (peek() == JsonReader.Token.NULL) nextNull<String>() else nextString()

    private fun JsonReader.nextNullableBoolean(): Boolean? =
        if (peek() == JsonReader.Token.NULL) nextNull<Boolean>() else nextBoolean()

    /**
     * Writes fields in a fixed order that follows the class structure, not the order they arrived
     * in.
     */
    override fun toJson(writer: JsonWriter, value_: ContinueBiddingResponse?) {
        if (value_ == null) {
            // A null top-level value is refused here; callers who need to write null wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lot").beginObject()
        writer.name("id").value(value_.lot.id)
        writer.name("slug").value(value_.lot.slug)
        writer.name("endDate")
        dateAdapter.toJson(writer, value_.lot.endDate)
        writer.name("product").beginObject()
        writer.name("erpProductId").value(value_.lot.product.erpProductId)
        writer.name("productId").value(value_.lot.product.productId)
        writer.name("brand").value(value_.lot.product.brand)
        writer.name("name").value(value_.lot.product.name)
        writer.name("description").value(value_.lot.product.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.lot.product.images)
        writer.endObject()
        // The first endObject closes product and the second closes lot, mirroring the two
        // beginObject calls above.
        writer.endObject()
        writer.name("bid").beginObject()
        writer.name("amount").value(value_.bid.amount)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.bid.customer)
        writer.endObject()
        // isFavorite is written at the top level, after the bid object is closed.
        writer.name("isFavorite").value(value_.isFavorite)
        writer.endObject()
    }

    /**
     * Shows up when the adapter itself is printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContinueBiddingResponse)"
}
