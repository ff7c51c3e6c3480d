package nl.brasario.auctionplatform.features.bids.model

import app.auction2.Auction
import app.auction2.UserBid
import com.brasario.models.common.CdnImage

/**
 * A closed lot the user bid on. auction is the product's running lot when it is auctioned again,
 * and winningOrderID the order of a won bid.
 */
data class HistoricBidAuction(
    val title: String,
    val images: CdnImage?,
    val auction: Auction?,
    val bids: List<UserBid>,
    val winningOrderID: String?,
) {
    /** The product's new running lot, or null when it is not auctioned again. */
    val reopenedAuction: Auction?
        get() = auction
}
