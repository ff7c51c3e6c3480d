package mappers

import app.auction2.Auction
import com.brasario.models.auction.AuctionMini

/**
 * The short form of a listed lot that the detail screen shows while the full lot loads. A lot
 * nobody has bid on yet gets 0 as its highest bid.
 */
fun Auction.toAuctionMini(): AuctionMini = AuctionMini(
    lotId = lotId,
    erpProductId = erpProductId,
    productId = productId,
    title = title,
    images = images,
    favorite = isFavorite,
    type = promotionType,
    promoLabel = promoLabel,
    expireTime = expireTime,
    path = path,
    highestBid = price ?: 0,
    theme = theme,
    categoryName = category,
)
