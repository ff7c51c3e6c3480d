/*
 * Shares the auction currently held by the bid button, if there is one.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SingleAuctionDetailViewModel.shareAuctionFromBidButton() {
    // Returns without sharing when the flow completes empty or its first value is null.
    val auction = bidButtonFlow.firstOrNull() ?: return
    shareAuction(auction)
}
