/*
 * Places a bid for the current bid auction and reacts to the result. The bidding type picks the
 * source passed to placeBid. A placed bid logs PLACE_BID and starts the automatic alarm check, and
 * a failure turns the error into UiText for alarmState. Nothing happens when bidButtonFlow yields
 * no value.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.viewModelScope
import auction.BidPlaced
import app.auction.FailureError
import auctionmodel.toListItem
import com.brasario.apptentive.model.ApptentiveEvent
import events.ActionState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import uitext.FormattedResource
import uitext.LabelValue

private suspend fun SingleAuctionDetailViewModel.onClickPlaceBid(amount: Int, type: BiddingType) {
    val bidAuctionDetail = bidButtonFlow.firstOrNull() ?: return
    // Each BiddingType maps to exactly one source; for example, ONE_CLICK becomes FAST_BID.
    // Because this when is an expression over an enum, a new type will not compile until it is
    // mapped here.
    val placeBidSource = when (type) {
        BiddingType.BID_BLOCK -> PlaceBidSource.AUCTION_DETAIL
        BiddingType.ONE_CLICK -> PlaceBidSource.FAST_BID
        BiddingType.STICKY_BID -> PlaceBidSource.STICKY_BID
    }

    when (val result = biddingUseCase.placeBid(bidAuctionDetail.toListItem(), amount, placeBidSource)) {
        BidPlaced -> {
            // Bid placed, so we manage the automatic alarm settings
            navigationState.k(ActionState(true))

            // Apptentive logic
            homeUseCase.logEvent(ApptentiveEvent.PLACE_BID)

            // Manage automatic alarm for the auction
            viewModelScope.launch {
                // Launched separately so the alarm check does not hold up this function.
                // manageAutomaticAlarm reads bidButtonFlow again on its own.
                manageAutomaticAlarm()
            }
        }
        is FailureError -> {
            navigationState.k(ActionState(false))
            val errorMessage = result.errorMessage
            // This uses the same fallback as direct deals: a null errorMessage uses the fixed
            // string resource.
            val errorMessageUiText = if (errorMessage != null) {
                LabelValue(errorMessage)
            } else {
                FormattedResource(2132082787)
            }
            alarmState.k(errorMessageUiText)
        }
    }
}
