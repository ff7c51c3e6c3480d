/*
 * Converts JSON objects to AuctionDetailResponse.Lot and back, delegating each of the fourteen
 * keys to a Moshi adapter built once when the adapter is created. fromJson accepts keys in any
 * order. It throws when product, lotId, tsExpires or url is null or missing, and it uses a bit
 * mask to note which of the other keys were present. When the tracked set is complete it calls the
 * constructor directly; otherwise it calls a cached reflective default-arguments constructor.
 * toJson writes all fourteen keys in a fixed order, and canonicalUrl and url reuse the String
 * adapters of productId and lotId.
 */
package com.brasario.models.auction.api

import com.brasario.models.auction.product.api.CategoryTree
import com.brasario.models.auction.product.api.Product
import com.brasario.models.auction.product.api.Surcharge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * The type parameter allows null, but fromJson returns a Lot or throws on every path.
 */
class AuctionDetailResponse_LotJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse.Lot?>() {
    /**
     * Each name's position in this list is the index that selectName returns and fromJson's when
     * branches on. Reordering the list without changing those branches would send values into the
     * wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "product",
            "productId",
            "canonicalUrl",
            "lastWonBid",
            "surcharges",
            "lotId",
            "categoryTree",
            "childCategories",
            "tsExpires",
            "tsEmbargo",
            "url",
            "highestBidAmount",
            "fastBids",
            "duplicateLot"
        )

    /**
     * Typed as non-null. A JSON null for product is rejected in fromJson.
     */
    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java, emptySet(), "product")

    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val lastWonBidAdapter: JsonAdapter<AuctionDetailResponse.LastWonBid?> =
        moshi.adapter(AuctionDetailResponse.LastWonBid::class.java, emptySet(), "lastWonBid")

    /**
     * A parameterized List type makes each element go through the Surcharge adapter.
     */
    private val surchargesAdapter =
        moshi.adapter<List<Surcharge>>(Types.newParameterizedType(List::class.java, Surcharge::class.java), emptySet(), "surcharges")

    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lotId")

    private val categoryTreeAdapter: JsonAdapter<CategoryTree?> = moshi.adapter(CategoryTree::class.java, emptySet(), "categoryTree")

    private val childCategoriesAdapter =
        moshi.adapter<List<CategoryTree>>(Types.newParameterizedType(List::class.java, CategoryTree::class.java), emptySet(), "childCategories")

    private val tsExpiresAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "tsExpires")

    private val tsEmbargoAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "tsEmbargo")

    private val highestBidAmountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "highestBidAmount")

    /**
     * The element type is boxed Int, so elements of fastBids may be null.
     */
    private val fastBidsAdapter =
        moshi.adapter<List<Int?>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "fastBids")

    private val duplicateLotAdapter: JsonAdapter<AuctionDetailResponse.DuplicateLot?> =
        moshi.adapter(AuctionDetailResponse.DuplicateLot::class.java, emptySet(), "duplicateLot")

    @Volatile
    private var constructorRef: Constructor<AuctionDetailResponse.Lot>? = null

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.Lot? {
        reader.beginObject()
        var product: Product? = null
        var productId: String? = null
        var canonicalUrl: String? = null
        var lastWonBid: AuctionDetailResponse.LastWonBid? = null
        var surcharges: List<Surcharge>? = null
        var lotId: String? = null
        var categoryTree: CategoryTree? = null
        var childCategories: List<CategoryTree>? = null
        var tsExpires: Date? = null
        var tsEmbargo: Date? = null
        var url: String? = null
        var highestBidAmount: Int? = null
        var fastBids: List<Int?>? = null
        var duplicateLot: AuctionDetailResponse.DuplicateLot? = null
        // Bits 1, 2, 3, 4, 6, 7 and 11 are cleared on reading productId, canonicalUrl, lastWonBid,
        // surcharges, categoryTree, childCategories and highestBidAmount respectively. No other
        // branch touches the mask.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys fail immediately when their value is JSON null. Absence is checked
                // only after the loop.
                0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                1 -> {
                    productId = productIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // canonicalUrl is decoded by the same nullable String adapter as productId.
                    canonicalUrl = productIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastWonBid = lastWonBidAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    surcharges = surchargesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // lotId and url share lotIdAdapter, and both reject JSON null.
                5 -> lotId = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotId", "lotId", reader)
                6 -> {
                    categoryTree = categoryTreeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    childCategories = childCategoriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // The Date adapter comes from the Moshi instance passed in, so the accepted
                // timestamp format depends on how that instance was configured.
                8 -> tsExpires = tsExpiresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tsExpires", "tsExpires", reader)
                9 -> tsEmbargo = tsEmbargoAdapter.fromJson(reader)
                10 -> url = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                11 -> {
                    highestBidAmount = highestBidAmountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> fastBids = fastBidsAdapter.fromJson(reader)
                13 -> duplicateLot = duplicateLotAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("KotlinConstantConditions")
        return if (mask0 == 0xfffff721.toInt()) {
            // Required keys that never appeared throw missingProperty here, after the whole object
            // has been consumed.
            AuctionDetailResponse.Lot(
                product = product ?: throw Util.missingProperty("product", "product", reader),
                productId = productId,
                canonicalUrl = canonicalUrl,
                lastWonBid = lastWonBid,
                surcharges = surcharges,
                lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
                categoryTree = categoryTree,
                childCategories = childCategories,
                tsExpires = tsExpires ?: throw Util.missingProperty("tsExpires", "tsExpires", reader),
                tsEmbargo = tsEmbargo,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                highestBidAmount = highestBidAmount,
                fastBids = fastBids,
                duplicateLot = duplicateLot,
            )
        } else {
            // The constructor takes the fourteen property types, then the mask int and the marker.
            // Generic lists appear as raw List because of type erasure. The result is cached in
            // the @Volatile constructorRef.
            val localConstructor: Constructor<AuctionDetailResponse.Lot> = constructorRef ?: AuctionDetailResponse.Lot::class.java
                .getDeclaredConstructor(
                    Product::class.java,
                    String::class.java,
                    String::class.java,
                    AuctionDetailResponse.LastWonBid::class.java,
                    List::class.java,
                    String::class.java,
                    CategoryTree::class.java,
                    List::class.java,
                    Date::class.java,
                    Date::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    AuctionDetailResponse.DuplicateLot::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The required values are null-checked before reflection, so a missing product, lotId,
            // tsExpires or url fails the same way as on the direct path. Any bit still set in
            // mask0 makes the constructor substitute that parameter's default.
            @Suppress("NewApi")
            localConstructor.newInstance(
                /* product = */ product ?: throw Util.missingProperty("product", "product", reader),
                /* productId = */  productId,
                /* canonicalUrl = */  canonicalUrl,
                /* lastWonBid = */  lastWonBid,
                /* surcharges = */  surcharges,
                /* lotId = */ lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
                /* categoryTree = */  categoryTree,
                /* childCategories = */  childCategories,
                /* tsExpires = */ tsExpires ?: throw Util.missingProperty("tsExpires", "tsExpires", reader),
                /* tsEmbargo = */  tsEmbargo,
                /* url = */ url ?: throw Util.missingProperty("url", "url", reader),
                /* highestBidAmount = */  highestBidAmount,
                /* fastBids = */  fastBids,
                /* duplicateLot = */  duplicateLot,
                /* mask0 = */  mask0,
                /* DefaultConstructorMarker = */  null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.Lot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("canonicalUrl")
        // canonicalUrl and url are written with the same adapters used to read them, keeping the
        // two directions symmetric.
        productIdAdapter.toJson(writer, value.canonicalUrl)
        writer.name("lastWonBid")
        lastWonBidAdapter.toJson(writer, value.lastWonBid)
        writer.name("surcharges")
        surchargesAdapter.toJson(writer, value.surcharges)
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value.lotId)
        writer.name("categoryTree")
        categoryTreeAdapter.toJson(writer, value.categoryTree)
        writer.name("childCategories")
        childCategoriesAdapter.toJson(writer, value.childCategories)
        writer.name("tsExpires")
        tsExpiresAdapter.toJson(writer, value.tsExpires)
        writer.name("tsEmbargo")
        // Nullable fields are still written with their names, so a null tsEmbargo appears in the
        // output as a key with a null value rather than being left out.
        tsEmbargoAdapter.toJson(writer, value.tsEmbargo)
        writer.name("url")
        lotIdAdapter.toJson(writer, value.url)
        writer.name("highestBidAmount")
        highestBidAmountAdapter.toJson(writer, value.highestBidAmount)
        writer.name("fastBids")
        fastBidsAdapter.toJson(writer, value.fastBids)
        writer.name("duplicateLot")
        duplicateLotAdapter.toJson(writer, value.duplicateLot)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AuctionDetailResponse.Lot").append(')')
    }
}
