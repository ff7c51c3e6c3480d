/*
 * Sets or clears an alarm for the shown auction, maps the latest bidButtonFlow value to a list
 * item for the use case, and publishes the returned value as an ActionState in reviewsState.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionMapper
import events.ActionState
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SingleAuctionDetailViewModel.toggleAlarm(set: Boolean) {
    // Nothing changes when the flow ends without a value.
    val auction = this.bidButtonFlow.firstOrNull() ?: return
    val listItem = AuctionMapper
        .toListItem(auction)
    val updated =
        if (!set) {
            this.getAuctionBidsUseCase.removeAlarm(listItem)
        } else {
            this.getAuctionBidsUseCase.setAlarm(listItem)
        }

    this.reviewsState.value = ActionState(updated)
}
