/*
 * Forwards a click on a recently viewed auction to locationProvider, with the first closedLotFlow
 * value as its listing.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.Auction
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SingleAuctionDetailViewModel.trackRecentlyViewedAuctionClick(selectedAuction: Auction) {
    // An empty list is sent when that flow ends without a value.
    this.locationProvider.trackAuctionClick(
        auction = selectedAuction,
        listing = this.closedLotFlow.firstOrNull() ?: emptyList(),
        list = "RecentlyViewed",
        productClickSource = "RecentlyViewed"
    )
}
