/*
 * Converts the API auction detail response into the app's AuctionDetail model, and derives list
 * summaries and per-user bid checks from that model. toAuctionDetail pulls the lot and product out
 * of the response and maps each optional block to a domain value. Absent blocks become null, an
 * empty list or an empty string, and one AuctionDetail is assembled from the results. toListItem
 * reuses a built detail to produce an Auction summary. hasBidFrom and isLeadingBidder read the
 * detail's bidHistory, which toAuctionDetail fills from the response's bids.
 */
package app.auction2

import bids.toBid2
import com.brasario.models.auction.Price
import com.brasario.models.auction.PromotionType
import com.brasario.models.auction.api.AuctionDetailResponse
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.product.api.toSvgImage
import com.brasario.models.common.api.toCdnImage
import com.brasario.models.common.user.User
import consent.toHtmlItem
import consent.toHtmlSection
import app.map.MapMarker
import location.GeoPoint
import partners.toPartnerInfo

/**
 * True as soon as any entry in bidHistory carries the user's customerId, and false for an empty
 * history.
 */
fun AuctionDetail.hasBidFrom(user: User): Boolean {
    return bidHistory.any { it.customer.customerId == user.customerId }
}

// The first bid with the highest price decides who is leading.
fun AuctionDetail.isLeadingBidder(user: User): Boolean {
    // On an empty history customerId is null, so the result is true only if the user's customerId
    // is null as well.
    val customerId = bidHistory.maxByOrNull { it.price }?.customer?.customerId
    return customerId == user.customerId
}

/**
 * The promotion type is never watched and never few copies, and only isNew is carried over.
 * allowBriviLio is true whenever briviLioOptions was built.
 */
fun AuctionDetail.toListItem(): Auction {
    val price = maxBidAmount()
    return Auction(
        lotId = lotId,
        title = title,
        images = imageCollection,
        promoLabel = promoLabel,
        erpProductId = erpProductId,
        productId = productId,
        price = price,
        expireTime = expireTime,
        path = path,
        isFavorite = favorite,
        productInformation = productInformation,
        allowBriviLio = briviLioOptions != null,
        fastBids = fastBids,
        category = category?.subMenuItems?.getOrNull(0)?.title
                ?: category?.title,
        categoryId = category?.id,
        promotionType = PromotionType.create(
            isWatched = false,
            isNew = isNew,
            fewCopies = false,
        )
    )
}

/**
 * isAuctionFinished only affects isPhysical. A category tree or child missing a required field
 * stops the mapping with an exception rather than yielding a partial detail.
 */
@Suppress("ComplexMethod")
fun AuctionDetailResponse.toAuctionDetail(isAuctionFinished: Boolean): AuctionDetail {
    val lot = this.lot
    val product = lot.product
    val sideImage = product.sideImage?.toCdnImage()
    val logoImage = product.productSupplierImage?.toCdnImage()
    val erpNr = product.erpProductId
    // A zero or negative retail price counts as absent, so 0 gives null and 12.5 gives
    // Price(12.5).
    val reselPrice = product.retailPrice?.toDouble()
            ?.let { if (it > 0.0) Price(it) else null }
    // Options exist only when allowBriviLio is exactly true and direct-buy data is present.
    // Missing bounds widen the range to 0..Int.MAX_VALUE.
    val briviLioData = if (product.allowBriviLio == true) {
        val briviLio = product.auctionSalesMethod?.briviLio
        briviLio?.let { buy ->
            BriviLioOptions(
                min = buy.minBid ?: 0,
                max = buy.maxBid ?: Int.MAX_VALUE,
                price = Price(buy.price),
            )
        }
    } else {
        null
    }
    // A missing abstract becomes an empty string, and missing HTML becomes empty content that
    // needs no consent, so neither field is null downstream.
    val abstractText = product.`abstract` ?: ""
    val inlineHtml = product.html?.let { ConsentHtml(it.content, it.requiresConsent) }
            ?: ConsentHtml("", false)
    val positiveAttributes = product.pros ?: listOf()
    val negativeAttributes = product.cons ?: listOf()
    val productDetail = product.productDate?.toHtmlItem()
    val extraSection = product.extraDescription?.toHtmlSection()
    // A supplier is built only when a logo image exists, though its id, name and URL may still be
    // null.
    val supplier = logoImage?.let {
        Supplier(
            image = it,
            suppliedId = product.supplier?.supplierId,
            supplierName = product.supplier?.name,
            supplierUrl = product.supplierUrl,
        )
    }
    // A null cost list maps to an empty list, with each entry wrapped as a Price plus its
    // description.
    val obligedCosts = product.obligedCosts.orEmpty().map { ObligedCost(Price(it.cost), it.description) }
    val tabSection = product.extraTab?.toHtmlSection()
    val secTabSection = product.extraSecTab?.toHtmlSection()
    val termsDetail = product.termsDetails?.toHtmlItem()
    val images = product.images?.map { it.toCdnImage() }
            ?: emptyList()
    val promoIcon = product.promoLabel?.toSvgImage()
    // Locations without parseable coordinates are skipped.
    val maps = product.maps?.mapNotNull {
        val latitude = it.gpsLatitude?.toDoubleOrNull() ?: return@mapNotNull null
        val longitude = it.gpsLongitude?.toDoubleOrNull() ?: return@mapNotNull null
        MapMarker(
            location = GeoPoint(latitude, longitude),
            title = it.googleMapName,
            snippet = "${it.address1}, ${it.address2}",
        )
    }
    // The last won bid's amount becomes lastWonBid.
    val lastBidPrice = lot.lastWonBid?.let { bid ->
        bid.bidAmount
    }
    val auctionSalesMethod = product.auctionSalesMethod
    val itemLimitUpper = auctionSalesMethod?.maxOnBid
    val itemLimitLower = auctionSalesMethod?.minOnBid
    // Only two levels are kept: the root and its direct children, whose own children are dropped.
    // lotAmount stays null at both levels. The children's id uses !!, so a missing id throws a
    // NullPointerException rather than the IllegalStateException raised by error().
    val categoryTree = lot.categoryTree?.let { tree ->
        Category(
            id = tree.id ?: error("Required value was null."),
            tag = tree.tag ?: error("Required value was null."),
            title = tree.title ?: error("Required value was null."),
            lotAmount = null,
            subMenuItems = tree.children.orEmpty().map {
                Category(
                    id = it.id!!,
                    tag = it.tag ?: error("Required value was null."),
                    title = it.title ?: error("Required value was null."),
                    lotAmount = null,
                    subMenuItems = listOf(),
                    url = it.url ?: error("Required value was null."),
                )
            },
            url = tree.url ?: error("Required value was null."),
        )
    }
    // Each bid is tagged with this lot's lotId, and a null bid list gives an empty history.
    val bidHistory = this.bids.orEmpty().map { it.toBid2(lot.lotId) }
    // allowLaughingSecond is true only when the product says exactly true, so null reads as false.
    val isPrice = product.allowLaughingSecond == true
    // The push setting counts as enabled only when enabled is exactly true.
    val isCatchedForm = this.auctionOfTheDayPushSetting?.enabled == true
    // isPhysical holds only when the product explicitly reports hasLotsRunning as false and the
    // auction is not finished. A null hasLotsRunning gives false.
    val isAddToCartButtonVisible = product.hasLotsRunning == false && !isAuctionFinished
    val isLabel = product.isNew == true
    val partnerInfo = this.partnerInfoResponse?.toPartnerInfo()
    // Sub-category comes from the first child. Here primaryTag and secondaryTag reuse category tags
    // rather than the product tags used by the summary mappers.
    val productInformation = ProductInformation(
        id = product.productId,
        name = product.title,
        supplierId = product.supplier?.supplierId,
        supplierName = product.supplier?.name,
        categoryId = categoryTree?.id,
        categoryTagName = categoryTree?.tag,
        subCategoryId = categoryTree?.subMenuItems?.getOrNull(0)?.id,
        subCategoryTagName = categoryTree?.subMenuItems?.getOrNull(0)?.tag,
        sourceId = product.sourceId,
        primaryTag = categoryTree?.tag,
        secondaryTag = categoryTree?.subMenuItems?.getOrNull(0)?.tag,
    )
    // The theme name comes from the extras block's override and is null when extras are absent.
    val themeCode = this.extrasResponse?.themeOverride
    // The detail's hasDealSalesMethod comes from the deal sales method. Direct-buy options are derived
    // separately from product.allowBriviLio.
    val hasDealSalesMethod = product.hasDealSalesMethod
    // Deal options are built whenever a deal sales method exists, regardless of the
    // hasDealSalesMethod flag copied above.
    val dealOptions = product.dealSalesMethod?.let {
        DealOptions(
            costs = Price(it.priceDeal),
            maxQuantity = it.maxQuantityDeal,
        )
    }
    val aod = this.auctionOfTheDay
    // A null upgrade list becomes empty, and each item keeps only its title and stock
    // availability.
    val upgrades = this.upgrades.orEmpty().map { item ->
        Upgrade(productTitle = item.productTitle, stockIsAvailable = item.stockIsAvailable)
    }
    val duplicateLotId = lot.duplicateLot?.lotId
    // Star counts are read off numberOfReviews through run. showReview below is true exactly when
    // this summary exists.
    val reviews = product.productReviewsSummary?.let { summary ->
        summary.numberOfReviews.run {
            AuctionInfo(
                fiveStar = fiveStars,
                fourStar = fourStars,
                threeStar = threeStars,
                twoStar = twoStars,
                oneStar = oneStar,
                total = total,
                starsAverage = summary.starsAverage,
            )
        }
    }
    // favorite is left null and closed false for the caller to fill.
    return AuctionDetail(
        erpProductId = erpNr,
        productId = product.productId,
        title = product.title,
        retailPrice = reselPrice,
        briviLioOptions = briviLioData,
        `abstract` = abstractText,
        description = inlineHtml,
        inlineImage = sideImage,
        pros = positiveAttributes,
        cons = negativeAttributes,
        productDate = productDetail,
        extraDescription = extraSection,
        supplier = supplier,
        obligatedCost = obligedCosts,
        extraTab = tabSection,
        extraSecondTab = secTabSection,
        termsAndDetails = termsDetail,
        imageCollection = images,
        promoLabel = promoIcon,
        map = maps,
        lastWonBid = lastBidPrice,
        lotId = lot.lotId,
        highestBidAmount = lot.highestBidAmount,
        maxOnBid = itemLimitUpper,
        minOnBid = itemLimitLower,
        category = categoryTree,
        startTime = lot.tsEmbargo,
        expireTime = lot.tsExpires,
        path = lot.url,
        bidHistory = bidHistory,
        allowLaughingSecond = isPrice,
        fastBids = lot.fastBids,
        closed = false,
        surchargeText = this.surchargeText,
        auctionOfTheDay = aod,
        auctionOfTheDayPushSettingEnabled = isCatchedForm,
        isNew = isLabel,
        favorite = null,
        productInformation = productInformation,
        partnerInfo = partnerInfo,
        themeName = themeCode,
        hasDealSalesMethod = hasDealSalesMethod,
        dealSalesMethod = dealOptions,
        isPhysical = isAddToCartButtonVisible,
        upgrades = upgrades,
        duplicateLotId = duplicateLotId,
        productReviewsSummary = reviews,
        showReview = reviews != null,
    )
}
