/*
 * Copies each recent-auctions state into the view model and, on the first loaded state, also
 * chooses the initial toggle.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState
import nl.brasario.auctionplatform.features.bids.model.BidsToggle
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions

internal class RecentAuctionsObserver(
    private val viewModel: BidsViewModel
) : (MessageViewState) -> Unit {

    override fun invoke(viewState: MessageViewState) {
        viewModel.recentAuctionsLiveData.value = when (viewState) {
            is MessageErrorState -> MessageErrorState(viewState.error)
            MessageLoadingState -> MessageLoadingState
            is MessageLoadedState -> MessageLoadedState(
                data = viewModel.applySelectedBids(viewState.data as RecentAuctions)
            )
        }
        viewModel.selectedToggle.apply {
            // selectedToggle is set only while it is still null, so later reloads never overwrite
            // a choice already made. It reads the raw data rather than the applySelectedBids
            // result. For example, a first load with an empty active list opens the historic tab.
            if (value == null && viewState is MessageLoadedState) {
                value = if ((viewState.data as RecentAuctions).active.isEmpty()) {
                    BidsToggle.HISTORIC
                } else {
                    BidsToggle.ACTIVE
                }
            }
        }
    }
}
