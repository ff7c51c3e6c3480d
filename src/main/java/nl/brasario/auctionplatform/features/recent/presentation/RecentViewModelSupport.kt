package nl.brasario.auctionplatform.features.recent.presentation

import app.auction2.Auction
import app.tracking.AnalyticsTracker
import events.ActionState
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import shared.MessageRes
import shared.MessageText
import state.FailurePlaceBid

/** Tracks a tap in one of the recent screen's lists: source names the list, detailsType the menu. */
internal fun AnalyticsTracker.trackAuctionClick(auction: Auction, listing: List<Auction>?, source: String, detailsType: String) =
    trackAuctionClick(auction, listing, detailsType, source)

/**
 * Places a bid from the recent screen. A failure shows the server's text, or the generic error
 * when it sent none.
 */
internal suspend fun RecentViewModel.placeBidRequest(useCase: PlaceBidUseCase, auction: Auction, bid: Int) {
    val result = useCase.placeBid(auction, bid, PlaceBidSource.RECENT)
    if (result is FailurePlaceBid) {
        snapshotStore.value = ActionState(result.message?.let { MessageText(it) } ?: MessageRes(R.string.generic_error))
    }
}

/** Loads the three pages again; LiveData dispatches the same Unit anew. */
fun RecentViewModel.refresh() {
    refreshTrigger.value = Unit
}
