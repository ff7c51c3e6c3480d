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
import maps.LatLng
import maps.MapLocation
import partners.toPartnerInfo

/**
 * True when any bid in the history carries this user's customer id; an empty history gives false.
 */
fun AuctionDetail.hasBidFrom(user: User): Boolean {
    return bidHistory.any { it.customer.customerId == user.customerId }
}

// The first bid with the highest price decides who is leading.
fun AuctionDetail.isLeadingBidder(user: User): Boolean {
    // An empty history gives null here, so the result then depends only on whether the user's id
    // is also null.
    val customerId = bidHistory.maxByOrNull { it.price }?.customer?.customerId
    return customerId == user.customerId
}

/**
 * Category shows the first sub-menu title and falls back to the top-level title. Watched and
 * few-copies are always false in this mapping.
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
        isFavorite = isFavorite,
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
 * Throws IllegalStateException when a category tree is present but lacks a required id, tag, title
 * or url. The finished flag only affects add-to-cart visibility.
 */
@Suppress("ComplexMethod")
fun AuctionDetailResponse.toAuctionDetail(isAuctionFinished: Boolean): AuctionDetail {
    val lot = this.lot
    val product = lot.product
    val sideImage = product.sideImage?.toCdnImage()
    val logoImage = product.productSupplierImage?.toCdnImage()
    val erpNr = product.erpProductId
    // A zero or negative retail price counts as absent, so 0 gives null and 49.95 gives
    // Price(49.95).
    val reselPrice = product.retailPrice?.toDouble()
            ?.let { if (it > 0.0) Price(it) else null }
    // Options exist only when allowBriviLio is exactly true and direct-buy data is present.
    // Missing bounds widen the range to 0..Int.MAX_VALUE.
    val briviLioData = if (product.allowBriviLio == true) {
        val briviLio = product.auctionSalesMethod?.briviLio
        briviLio?.let { buy ->
            BriviLioOptions(
                minBid = buy.minBid ?: 0,
                maxBid = buy.maxBid ?: Int.MAX_VALUE,
                costs = Price(buy.price),
            )
        }
    } else {
        null
    }
    val abstractText = product.abstractText ?: ""
    // Missing html becomes empty content that needs no consent, so callers never see null.
    val inlineHtml = product.html?.let { ConsentHtml(it.content, it.requiresConsent) }
            ?: ConsentHtml("", false)
    val positiveAttributes = product.pros ?: listOf()
    val negativeAttributes = product.cons ?: listOf()
    val productDetail = product.productDate?.toHtmlItem()
    val extraSection = product.extraDescription?.toHtmlSection()
    // A supplier is only built when a logo image exists. Supplier id, name and url alone produce
    // no supplier.
    val supplier = logoImage?.let {
        Supplier(
            id = product.supplier?.supplierId,
            logoImage = it,
            name = product.supplier?.name,
            url = product.supplierUrl,
        )
    }
    val obligedCosts = product.obligedCosts.orEmpty().map { ObligedCost(Price(it.cost), it.description) }
    val tabSection = product.extraTab?.toHtmlSection()
    val secTabSection = product.extraSecTab?.toHtmlSection()
    val termsDetail = product.termsDetails?.toHtmlItem()
    val images = product.images?.map { it.toCdnImage() }
            ?: emptyList()
    val promoIcon = product.promoLabel?.toSvgImage()
    // Locations without parseable coordinates are skipped.
    val maps = product.maps?.mapNotNull {
        // A null maps list stays null, while a list whose entries are all skipped becomes empty.
        val latitude = it.gpsLatitude?.toDoubleOrNull() ?: return@mapNotNull null
        val longitude = it.gpsLongitude?.toDoubleOrNull() ?: return@mapNotNull null
        MapLocation(
            position = LatLng(latitude, longitude),
            name = it.googleMapName,
            address = "${it.address1}, ${it.address2}",
        )
    }
    // The last won bid's amount becomes startPrice.
    val lastBidPrice = lot.lastWonBid?.let { bid ->
        bid.bidAmount
    }
    val auctionSalesMethod = product.auctionSalesMethod
    val itemLimitUpper = auctionSalesMethod?.maxOnBid
    val itemLimitLower = auctionSalesMethod?.minOnBid
    // Only two levels are kept: children get empty sub-menus. A child's id is passed through
    // unchecked, unlike its tag, title and url.
    val categoryTree = lot.categoryTree?.let { tree ->
        Category(
            id = tree.id ?: error("Required value was null."),
            tag = tree.tag ?: error("Required value was null."),
            title = tree.title ?: error("Required value was null."),
            description = null,
            subMenuItems = tree.children.orEmpty().map {
                Category(
                    id = it.id,
                    tag = it.tag ?: error("Required value was null."),
                    title = it.title ?: error("Required value was null."),
                    description = null,
                    subMenuItems = listOf(),
                    url = it.url ?: error("Required value was null."),
                )
            },
            url = tree.url ?: error("Required value was null."),
        )
    }
    // Every bid is tagged with this lot's id.
    val bidHistory = this.bids.orEmpty().map { it.toBid2(lot.lotId) }
    val isPrice = product.allowLaughingSecond == true
    // The catch form shows whenever a push setting exists, but automatic bidding needs enabled to
    // be exactly true.
    val catchFormSet = this.auctionOfTheDayPushSetting != null
    val isCatchedForm = this.auctionOfTheDayPushSetting?.enabled == true
    // Visible only when hasLotsRunning is explicitly false (null hides it) and the auction is not
    // finished.
    val isAddToCartButtonVisible = product.hasLotsRunning == false && !isAuctionFinished
    val isLabel = product.isNew == true
    val partnerInfo = this.partnerInfoResponse?.toPartnerInfo()
    // Sub-category comes from the first child. Here secondaryTag and color reuse category tags
    // rather than the product tags used by the summary mappers.
    val productInformation = ProductInformation(
        productId = product.productId,
        title = product.title,
        supplierId = product.supplier?.supplierId,
        supplierName = product.supplier?.name,
        categoryId = categoryTree?.id,
        categoryTag = categoryTree?.tag,
        subCategoryId = categoryTree?.subMenuItems?.getOrNull(0)?.id,
        subCategoryTag = categoryTree?.subMenuItems?.getOrNull(0)?.tag,
        primaryTag = product.sourceId,
        secondaryTag = categoryTree?.tag,
        color = categoryTree?.subMenuItems?.getOrNull(0)?.tag,
    )
    val themeCode = this.extrasResponse?.themeOverride
    // The detail's allowBriviLio comes from the deal sales method. Direct-buy options are derived
    // separately from product.allowBriviLio.
    val hasDealSalesMethod = product.hasDealSalesMethod
    val dealOptions = product.dealSalesMethod?.let {
        DealOptions(
            costs = Price(it.priceDeal),
            maxQuantity = it.maxQuantityDeal,
        )
    }
    val aod = this.auctionOfTheDay
    val upgrades = this.upgrades.orEmpty().map { item ->
        Upgrade(name = item.productTitle, inStock = item.stockIsAvailable)
    }
    val duplicateLotId = lot.duplicateLot?.lotId
    // Star counts come from numberOfReviews; the average comes from the summary itself.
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
    // isFavorite is left null and isRefreshing false for the caller to fill.
    return AuctionDetail(
        erpProductId = erpNr,
        productId = product.productId,
        title = product.title,
        retailPrice = reselPrice,
        briviLioOptions = briviLioData,
        abstractText = abstractText,
        inlineHtml = inlineHtml,
        image = sideImage,
        positiveAttributes = positiveAttributes,
        negativeAttributes = negativeAttributes,
        productDetail = productDetail,
        productExtraSection = extraSection,
        supplier = supplier,
        obligedCosts = obligedCosts,
        tabSection = tabSection,
        secTabSection = secTabSection,
        termsDetail = termsDetail,
        imageCollection = images,
        promoLabel = promoIcon,
        maps = maps,
        startPrice = lastBidPrice,
        lotId = lot.lotId,
        calculatedPrice = lot.highestBidAmount,
        maxOnBid = itemLimitUpper,
        minOnBid = itemLimitLower,
        category = categoryTree,
        startTime = lot.tsEmbargo,
        expireTime = lot.tsExpires,
        path = lot.url,
        bidHistory = bidHistory,
        tryOwnProduct = isPrice,
        fastBids = lot.fastBids,
        surchargeText = this.surchargeText,
        showCatchForm = catchFormSet,
        isAutomaticBid = isCatchedForm,
        isAddToCartButtonVisible = isAddToCartButtonVisible,
        isNew = isLabel,
        isFavorite = null,
        productInformation = productInformation,
        partnerInfo = partnerInfo,
        themeCode = themeCode,
        allowBriviLio = hasDealSalesMethod,
        dealOptions = dealOptions,
        aod = aod,
        upgrades = upgrades,
        duplicateLotId = duplicateLotId,
        reviewsSummary = reviews,
        isRefreshing = false,
    )
}
