/*
 * Maps one list lot between JSON and AuctionResponse. fromJson fills nullable locals while it
 * walks the keys, so key order in the JSON does not matter. It builds the object only after
 * endObject. Failures come in two kinds: a required key sent as null fails at once with
 * unexpectedNull, while a required key that never appears fails at the end with missingProperty.
 * toJson writes all six keys in options order.
 */
package com.brasario.models.auction.api

import com.brasario.models.auction.product.api.CategoryTree
import com.brasario.models.auction.product.api.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * lotId, product, tsExpires and url are required; highestBidAmount and categoryTree may be absent
 * or null. Unknown keys are skipped.
 */
class AuctionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionResponse>() {
    /**
     * The index of each name is the branch number in fromJson; for example, "url" is 3. Reordering
     * this list without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lotId", "product", "tsExpires", "url", "highestBidAmount", "categoryTree")

    /**
     * Also used for url, since both are non-null Strings.
     */
    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lotId")

    /**
     * Product is read by whatever adapter the given Moshi instance resolves for it, so its own
     * required fields are enforced there.
     */
    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "product")

    /**
     * Moshi has no built-in adapter for java.util.Date. This lookup depends on one being
     * registered with the Moshi instance passed in, and construction fails otherwise.
     */
    private val tsExpiresAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "tsExpires")

    /**
     * javaObjectType asks for the boxed Integer adapter, which reads a JSON null as null rather
     * than failing.
     */
    private val highestBidAmountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "highestBidAmount")

    private val categoryTreeAdapter: JsonAdapter<CategoryTree?> =
        moshi.adapter(CategoryTree::class.java, emptySet(), "categoryTree")

    override fun toString(): String = "GeneratedJsonAdapter(AuctionResponse)"

    /**
     * If the same key appears more than once, the last value wins. A null value for lotId,
     * product, tsExpires or url is rejected at once and never stored.
     */
    override fun fromJson(reader: JsonReader): AuctionResponse {
        var lotId: String? = null
        var product: Product? = null
        var tsExpires: Date? = null
        var url: String? = null
        var highestBidAmount: Int? = null
        var categoryTree: CategoryTree? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lotId = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotId", "lotId", reader)
                1 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                2 -> tsExpires = tsExpiresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tsExpires", "tsExpires", reader)
                // url shares the String adapter with lotId and keeps its own field name in the
                // error.
                3 -> url = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // The two optional fields take no null check, so absent and null both leave null.
                4 -> highestBidAmount = highestBidAmountAdapter.fromJson(reader)
                5 -> categoryTree = categoryTreeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in parameter order. For example, an object with lotId,
        // product and url but no tsExpires fails with missingProperty for tsExpires.
        return AuctionResponse(
            lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader),
            tsExpires = tsExpires ?: throw Util.missingProperty("tsExpires", "tsExpires", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            highestBidAmount = highestBidAmount,
            categoryTree = categoryTree,
        )
    }

    /**
     * Both required and optional keys are always written. A null highestBidAmount or categoryTree
     * goes through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: AuctionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value.lotId)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("tsExpires")
        tsExpiresAdapter.toJson(writer, value.tsExpires)
        writer.name("url")
        lotIdAdapter.toJson(writer, value.url)
        writer.name("highestBidAmount")
        highestBidAmountAdapter.toJson(writer, value.highestBidAmount)
        writer.name("categoryTree")
        categoryTreeAdapter.toJson(writer, value.categoryTree)
        writer.endObject()
    }
}
