/*
 * Builds Auction list summaries from either a detail response's Lot or an AuctionResponse. Both
 * functions map images to CDN images and the promo label to an SVG. They then compute a promotion
 * type and fill ProductInformation from the product and category tree. The price is taken from
 * highestBidAmount. Unlike toAuctionDetail, primaryTag and secondaryTag come from the product's
 * own tags, and the category tree is read directly from children.
 */
package app.auction2

import com.brasario.models.auction.PromotionType
import com.brasario.models.auction.api.AuctionDetailResponse
import com.brasario.models.auction.api.AuctionResponse
import com.brasario.models.auction.product.api.toSvgImage
import com.brasario.models.common.api.toCdnImage

/**
 * Watched and few-copies flags are fixed at false here. fastBids is copied from the lot, and a
 * null image list yields no images.
 */
fun AuctionDetailResponse.Lot.lotToSummary(): Auction {
    val title = product.title
    val images = product.images.orEmpty().map { it.toCdnImage() }
    val promoLabel = product.promoLabel?.toSvgImage()
    val promotionType = PromotionType.create(
        isWatched = false,
        isNew = product.isNew == true,
        fewCopies = false,
    )
    val productInformation = ProductInformation(
        id = product.productId,
        name = product.title,
        supplierId = product.supplier?.supplierId,
        supplierName = product.supplier?.name,
        categoryId = categoryTree?.id,
        categoryTagName = categoryTree?.tag,
        subCategoryId = categoryTree?.children?.getOrNull(0)?.id,
        subCategoryTagName = categoryTree?.children?.getOrNull(0)?.tag,
        sourceId = product.sourceId,
        primaryTag = product.primaryTag,
        secondaryTag = product.secondaryTag,
    )
    // The category shown is the first child's title, falling back to the root title. For example,
    // Garden with child Tools gives Tools, and Garden alone gives Garden. With no tree at all,
    // both category and categoryId are null.
    return Auction(
        lotId = lotId,
        title = title,
        images = images,
        promoLabel = promoLabel,
        erpProductId = product.erpProductId,
        productId = product.productId,
        price = highestBidAmount,
        expireTime = tsExpires,
        path = url,
        promotionType = promotionType,
        productInformation = productInformation,
        allowBriviLio = product.allowBriviLio == true,
        category = categoryTree?.children?.getOrNull(0)?.title ?: categoryTree?.title,
        categoryId = categoryTree?.id,
        fastBids = fastBids,
    )
}

/**
 * The caller supplies the watched and few-copies flags, both defaulting to false. Unlike
 * lotToSummary, fastBids is always an empty list here. isNew counts only when the product says
 * exactly true.
 */
fun AuctionResponse.responseToSummary(
    isWatched: Boolean = false,
    fewCopies: Boolean = false
): Auction {
    val title = product.title
    val images = product.images.orEmpty().map { it.toCdnImage() }
    val promoLabel = product.promoLabel?.toSvgImage()
    val promotionType = PromotionType.create(
        isWatched = isWatched,
        isNew = product.isNew == true,
        fewCopies = fewCopies,
    )
    val productInformation = ProductInformation(
        id = product.productId,
        name = product.title,
        supplierId = product.supplier?.supplierId,
        supplierName = product.supplier?.name,
        categoryId = categoryTree?.id,
        categoryTagName = categoryTree?.tag,
        subCategoryId = categoryTree?.children?.getOrNull(0)?.id,
        subCategoryTagName = categoryTree?.children?.getOrNull(0)?.tag,
        sourceId = product.sourceId,
        primaryTag = product.primaryTag,
        secondaryTag = product.secondaryTag,
    )
    return Auction(
        lotId = lotId,
        title = title,
        images = images,
        promoLabel = promoLabel,
        erpProductId = product.erpProductId,
        productId = product.productId,
        price = highestBidAmount,
        expireTime = tsExpires,
        path = url,
        promotionType = promotionType,
        productInformation = productInformation,
        allowBriviLio = product.allowBriviLio == true,
        fastBids = emptyList(),
        category = categoryTree?.children?.getOrNull(0)?.title
                ?: categoryTree?.title,
        categoryId = categoryTree?.id,
    )
}
