/*
 * Converts between a JSON object and a Product with Moshi. fromJson reads each key through the
 * adapter for its type into a local variable, and records in two 32-bit masks which defaulted
 * parameters appeared. erpProductId, productId and title must be present and non-null; every other
 * parameter is optional. When all optional keys appeared, the Kotlin constructor is called
 * directly; otherwise the masks go to Product's synthetic defaults constructor, looked up by
 * reflection and cached, so only the missing parameters take their defaults. toJson writes every
 * property back under the names fromJson reads.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.brasario.models.common.api.Images
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Product]. Parameters with default values that are absent from the JSON
 * are tracked in bit masks and filled in by the synthetic defaults constructor.
 */
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * The position of each name is the index selectName returns and also fixes the parameter's
     * mask bit: index i clears bit i of _mask0 when i is below 32, and bit i − 32 of _mask1 beyond
     * that. For example, "retailPrice" at index 21 clears 1 shl 21 = 0x200000. Inserting or
     * reordering a name shifts every later case and bit. "abstract", "tag1", "tag2" and "imageURL"
     * land in abstractText, primaryTag, secondaryTag and supplierUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "erpProductId",
        "productAotDImage",
        "extraDescription",
        "productId",
        "images",
        "maps",
        "pros",
        "abstract",
        "obligedCosts",
        "productSupplierImage",
        "extraTab",
        "sideImage",
        "extraSecTab",
        "html",
        "minOnBid",
        "productDate",
        "title",
        "auctionSalesMethod",
        "termsDetails",
        "maxOnBid",
        "cons",
        "retailPrice",
        "allowLaughingSecond",
        "hasLotsRunning",
        "promoLabel",
        "allowBriviLio",
        "isNew",
        "supplier",
        "tag1",
        "tag2",
        "imageURL",
        "sourceId",
        "hasDealSalesMethod",
        "dealSalesMethod",
        "productReviewsSummary"
    )

    /**
     * Used only for the three required strings, erpProductId, productId and title, whose null
     * results fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "erpProductId")

    /**
     * Shared by productAotDImage, productSupplierImage and sideImage.
     */
    private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "productAotDImage")

    /**
     * Shared by extraDescription, extraTab and extraSecTab.
     */
    private val consentSectionAdapter: JsonAdapter<ConsentRequiredSection> = moshi.adapter(ConsentRequiredSection::class.java, emptySet(), "extraDescription")

    /**
     * Types.newParameterizedType builds the List<Images> type, so Moshi supplies an adapter for
     * the whole list rather than for a single Images.
     */
    private val imagesListAdapter: JsonAdapter<List<Images>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Images::class.java), emptySet(), "images")

    private val mapListAdapter: JsonAdapter<List<Product.Map>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Product.Map::class.java), emptySet(), "maps")

    /**
     * Shared by pros and cons.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "pros")

    /**
     * A second String adapter for the optional strings abstract, tag1, tag2, imageURL and
     * sourceId, whose results are stored without a null check.
     */
    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "abstract")

    private val obligedCostsListAdapter: JsonAdapter<List<Product.ObligedCosts>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Product.ObligedCosts::class.java), emptySet(), "obligedCosts")

    private val htmlAdapter: JsonAdapter<Html> = moshi.adapter(Html::class.java, emptySet(), "html")

    /**
     * Looked up for the boxed Integer type, matching the Int::class.javaObjectType entries for
     * minOnBid and maxOnBid in the defaults constructor lookup.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minOnBid")

    /**
     * Shared by productDate and termsDetails.
     */
    private val consentItemAdapter: JsonAdapter<ConsentRequiredItem> = moshi.adapter(ConsentRequiredItem::class.java, emptySet(), "productDate")

    private val auctionSalesMethodAdapter: JsonAdapter<Product.AuctionSalesMethod> = moshi.adapter(Product.AuctionSalesMethod::class.java, emptySet(), "auctionSalesMethod")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "retailPrice")

    /**
     * Shared by the five Boolean properties: allowLaughingSecond, hasLotsRunning, allowBriviLio,
     * isNew and hasDealSalesMethod.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowLaughingSecond")

    private val promoLabelAdapter: JsonAdapter<Product.PromoLabel> = moshi.adapter(Product.PromoLabel::class.java, emptySet(), "promoLabel")

    private val supplierAdapter: JsonAdapter<Product.Supplier> = moshi.adapter(Product.Supplier::class.java, emptySet(), "supplier")

    private val dealSalesMethodAdapter: JsonAdapter<Product.DealSalesMethod> = moshi.adapter(Product.DealSalesMethod::class.java, emptySet(), "dealSalesMethod")

    private val reviewsSummaryAdapter: JsonAdapter<Product.ProductReviewsSummary> = moshi.adapter(Product.ProductReviewsSummary::class.java, emptySet(), "productReviewsSummary")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Product)"

    override fun fromJson(reader: JsonReader): Product? {
        // A set bit marks a parameter that was not present in the JSON.
        var _mask0 = -1
        // Both masks start at -1, with all 32 bits set, and bits are only ever cleared, one per
        // defaulted key found. The bits of the required parameters, and bits 3 to 31 of _mask1
        // that belong to no parameter, therefore stay set.
        var _mask1 = -1
        reader.beginObject()
        // Each parameter is held as a nullable local until the object ends, because keys can
        // arrive in any order; a repeated key simply overwrites the earlier value.
        var erpProductId: String? = null
        var productAotDImage: Images? = null
        var extraDescription: ConsentRequiredSection? = null
        var productId: String? = null
        var images: List<Images>? = null
        var maps: List<Product.Map>? = null
        var pros: List<String>? = null
        var abstractText: String? = null
        var obligedCosts: List<Product.ObligedCosts>? = null
        var productSupplierImage: Images? = null
        var extraTab: ConsentRequiredSection? = null
        var sideImage: Images? = null
        var extraSecTab: ConsentRequiredSection? = null
        var html: Html? = null
        var minOnBid: Int? = null
        var productDate: ConsentRequiredItem? = null
        var title: String? = null
        var auctionSalesMethod: Product.AuctionSalesMethod? = null
        var termsDetails: ConsentRequiredItem? = null
        var maxOnBid: Int? = null
        var cons: List<String>? = null
        var retailPrice: Double? = null
        var allowLaughingSecond: Boolean? = null
        var hasLotsRunning: Boolean? = null
        var promoLabel: Product.PromoLabel? = null
        var allowBriviLio: Boolean? = null
        var isNew: Boolean? = null
        var supplier: Product.Supplier? = null
        var primaryTag: String? = null
        var secondaryTag: String? = null
        var supplierUrl: String? = null
        var sourceId: String? = null
        var hasDealSalesMethod: Boolean? = null
        var dealSalesMethod: Product.DealSalesMethod? = null
        var productReviewsSummary: Product.ProductReviewsSummary? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    erpProductId = stringAdapter.fromJson(reader)
                    // The required keys reject a null value at once and touch no mask bit; their
                    // absence is caught only after endObject.
                    if (erpProductId == null) {
                        throw Util.unexpectedNull("erpProductId", "erpProductId",
                                reader)
                    }
                }
                1 -> {
                    productAotDImage = imagesAdapter.fromJson(reader)
                    // The bit is cleared as soon as the key appears, even if its value decodes to
                    // null, so an explicit null reaches the constructor instead of the parameter's
                    // default.
                    _mask0 = _mask0 and (0x2 as Int).inv()
                }
                2 -> {
                    extraDescription = consentSectionAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x4 as Int).inv()
                }
                3 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                4 -> {
                    images = imagesListAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x10 as Int).inv()
                }
                5 -> {
                    maps = mapListAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x20 as Int).inv()
                }
                6 -> {
                    pros = stringListAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x40 as Int).inv()
                }
                7 -> {
                    abstractText = textAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x80 as Int).inv()
                }
                8 -> {
                    obligedCosts = obligedCostsListAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x100 as Int).inv()
                }
                9 -> {
                    productSupplierImage = imagesAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x200 as Int).inv()
                }
                10 -> {
                    extraTab = consentSectionAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x400 as Int).inv()
                }
                11 -> {
                    sideImage = imagesAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x800 as Int).inv()
                }
                12 -> {
                    extraSecTab = consentSectionAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x1000 as Int).inv()
                }
                13 -> {
                    html = htmlAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x2000 as Int).inv()
                }
                14 -> {
                    minOnBid = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x4000 as Int).inv()
                }
                15 -> {
                    productDate = consentItemAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8000.inv()
                }
                16 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                17 -> {
                    auctionSalesMethod = auctionSalesMethodAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20000.inv()
                }
                18 -> {
                    termsDetails = consentItemAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40000.inv()
                }
                19 -> {
                    maxOnBid = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x80000.inv()
                }
                20 -> {
                    cons = stringListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x100000.inv()
                }
                21 -> {
                    retailPrice = doubleAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x200000.inv()
                }
                22 -> {
                    allowLaughingSecond = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x400000.inv()
                }
                23 -> {
                    hasLotsRunning = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x800000.inv()
                }
                24 -> {
                    promoLabel = promoLabelAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1000000.inv()
                }
                25 -> {
                    allowBriviLio = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2000000.inv()
                }
                26 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4000000.inv()
                }
                27 -> {
                    supplier = supplierAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8000000.inv()
                }
                28 -> {
                    primaryTag = textAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10000000.inv()
                }
                29 -> {
                    secondaryTag = textAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20000000.inv()
                }
                30 -> {
                    supplierUrl = textAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40000000.inv()
                }
                31 -> {
                    sourceId = textAdapter.fromJson(reader)
                    // 0x80000000 exceeds Int.MAX_VALUE, so Kotlin types it as a Long; toInt()
                    // turns it into the sign bit (Int.MIN_VALUE) before inversion, which yields
                    // 0x7FFFFFFF.
                    _mask0 = _mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    hasDealSalesMethod = booleanAdapter.fromJson(reader)
                    // Index 32 starts the second mask, so hasDealSalesMethod clears bit 0 of
                    // _mask1 instead of a 33rd bit of _mask0.
                    _mask1 = _mask1 and 0x00000001.inv()
                }
                33 -> {
                    dealSalesMethod = dealSalesMethodAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0x00000002.inv()
                }
                34 -> {
                    productReviewsSummary = reviewsSummaryAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0x00000004.inv()
                }
                else -> {
                }
            }
        }
        // The whole object is consumed before any required-key check, so a missing key fails only
        // after the reader has moved past the object.
        reader.endObject()
        // When every optional key is present, _mask0 keeps only bits 0, 3 and 16, the positions of
        // erpProductId, productId and title, giving 0x10009; _mask1 then has only bits 0 to 2
        // cleared, giving 0xFFFFFFF8. If "images" is missing, for example, bit 4 stays set, _mask0
        // becomes 0x10019, and the else branch is taken. Missing required keys still throw in
        // either branch.
        if (_mask0 == 0x10009 && _mask1 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Product(
                erpProductId = erpProductId ?: throw Util.missingProperty("erpProductId",
                        "erpProductId", reader),
                productAotDImage = productAotDImage,
                extraDescription = extraDescription,
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                        reader),
                images = images,
                maps = maps,
                pros = pros,
                `abstract` = abstractText,
                obligedCosts = obligedCosts,
                productSupplierImage = productSupplierImage,
                extraTab = extraTab,
                sideImage = sideImage,
                extraSecTab = extraSecTab,
                html = html,
                minOnBid = minOnBid,
                productDate = productDate,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                auctionSalesMethod = auctionSalesMethod,
                termsDetails = termsDetails,
                maxOnBid = maxOnBid,
                cons = cons,
                retailPrice = retailPrice,
                allowLaughingSecond = allowLaughingSecond,
                hasLotsRunning = hasLotsRunning,
                promoLabel = promoLabel,
                allowBriviLio = allowBriviLio,
                isNew = isNew,
                supplier = supplier,
                primaryTag = primaryTag,
                secondaryTag = secondaryTag,
                supplierUrl = supplierUrl,
                sourceId = sourceId,
                hasDealSalesMethod = hasDealSalesMethod,
                dealSalesMethod = dealSalesMethod,
                productReviewsSummary = productReviewsSummary,
            )
        } else {
            // Invoke the synthetic defaults constructor so absent parameters take their defaults
            var localConstructor: Constructor<Product>? = this.constructorRef
            // The types must list Product's constructor parameters in declaration order, then one
            // Int mask per 32 parameters (two for 35), then the DefaultConstructorMarker. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = Product::class.java.getDeclaredConstructor(
                    String::class.java,
                    Images::class.java,
                    ConsentRequiredSection::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Images::class.java,
                    ConsentRequiredSection::class.java,
                    Images::class.java,
                    ConsentRequiredSection::class.java,
                    Html::class.java,
                    Int::class.javaObjectType,
                    ConsentRequiredItem::class.java,
                    String::class.java,
                    Product.AuctionSalesMethod::class.java,
                    ConsentRequiredItem::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Double::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Product.PromoLabel::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Product.Supplier::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Product.DealSalesMethod::class.java,
                    Product.ProductReviewsSummary::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The constructor is stored right after the lookup, so later calls skip
                    // reflection.
                    this.constructorRef = it
                }
            }
            // Arguments follow the same order as the types above. For each set mask bit, the
            // synthetic constructor ignores the passed argument and uses that parameter's default.
            // The three required values are still checked through ?: throw, and the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                erpProductId ?: throw Util.missingProperty("erpProductId",
                        "erpProductId", reader),
                productAotDImage,
                extraDescription,
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                images,
                maps,
                pros,
                abstractText,
                obligedCosts,
                productSupplierImage,
                extraTab,
                sideImage,
                extraSecTab,
                html,
                minOnBid,
                productDate,
                title ?: throw Util.missingProperty("title", "title", reader),
                auctionSalesMethod,
                termsDetails,
                maxOnBid,
                cons,
                retailPrice,
                allowLaughingSecond,
                hasLotsRunning,
                promoLabel,
                allowBriviLio,
                isNew,
                supplier,
                primaryTag,
                secondaryTag,
                supplierUrl,
                sourceId,
                hasDealSalesMethod,
                dealSalesMethod,
                productReviewsSummary,
                _mask0,
                _mask1,
                null
            )
        }
    }

    /**
     * Writes the keys in the same order as options. primaryTag is written as "tag1", secondaryTag
     * as "tag2" and supplierUrl as "imageURL". Each must match the name fromJson reads, or a
     * written Product will not read back into the same fields.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        // A null Product is rejected; callers must wrap this adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally, and no property is skipped here for holding null.
        writer.beginObject()
        writer.name("erpProductId")
        stringAdapter.toJson(writer, value_.erpProductId)
        writer.name("productAotDImage")
        imagesAdapter.toJson(writer, value_.productAotDImage)
        writer.name("extraDescription")
        consentSectionAdapter.toJson(writer, value_.extraDescription)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("images")
        imagesListAdapter.toJson(writer, value_.images)
        writer.name("maps")
        mapListAdapter.toJson(writer, value_.maps)
        writer.name("pros")
        stringListAdapter.toJson(writer, value_.pros)
        writer.name("abstract")
        // The Product property `abstract` goes out under the key "abstract", which fromJson reads
        // back into abstractText.
        textAdapter.toJson(writer, value_.`abstract`)
        writer.name("obligedCosts")
        obligedCostsListAdapter.toJson(writer, value_.obligedCosts)
        writer.name("productSupplierImage")
        imagesAdapter.toJson(writer, value_.productSupplierImage)
        writer.name("extraTab")
        consentSectionAdapter.toJson(writer, value_.extraTab)
        writer.name("sideImage")
        imagesAdapter.toJson(writer, value_.sideImage)
        writer.name("extraSecTab")
        consentSectionAdapter.toJson(writer, value_.extraSecTab)
        writer.name("html")
        htmlAdapter.toJson(writer, value_.html)
        writer.name("minOnBid")
        integerAdapter.toJson(writer, value_.minOnBid)
        writer.name("productDate")
        consentItemAdapter.toJson(writer, value_.productDate)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("auctionSalesMethod")
        auctionSalesMethodAdapter.toJson(writer, value_.auctionSalesMethod)
        writer.name("termsDetails")
        consentItemAdapter.toJson(writer, value_.termsDetails)
        writer.name("maxOnBid")
        integerAdapter.toJson(writer, value_.maxOnBid)
        writer.name("cons")
        stringListAdapter.toJson(writer, value_.cons)
        writer.name("retailPrice")
        doubleAdapter.toJson(writer, value_.retailPrice)
        writer.name("allowLaughingSecond")
        booleanAdapter.toJson(writer, value_.allowLaughingSecond)
        writer.name("hasLotsRunning")
        booleanAdapter.toJson(writer, value_.hasLotsRunning)
        writer.name("promoLabel")
        promoLabelAdapter.toJson(writer, value_.promoLabel)
        writer.name("allowBriviLio")
        booleanAdapter.toJson(writer, value_.allowBriviLio)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("supplier")
        supplierAdapter.toJson(writer, value_.supplier)
        writer.name("tag1")
        // The three optional tag and URL strings use textAdapter, the same adapter fromJson uses
        // for them, rather than the required-string stringAdapter.
        textAdapter.toJson(writer, value_.primaryTag)
        writer.name("tag2")
        textAdapter.toJson(writer, value_.secondaryTag)
        writer.name("imageURL")
        textAdapter.toJson(writer, value_.supplierUrl)
        writer.name("sourceId")
        textAdapter.toJson(writer, value_.sourceId)
        writer.name("hasDealSalesMethod")
        booleanAdapter.toJson(writer, value_.hasDealSalesMethod)
        writer.name("dealSalesMethod")
        dealSalesMethodAdapter.toJson(writer, value_.dealSalesMethod)
        writer.name("productReviewsSummary")
        // productReviewsSummary is the last key; endObject then closes the object that beginObject
        // opened.
        reviewsSummaryAdapter.toJson(writer, value_.productReviewsSummary)
        writer.endObject()
    }
}
