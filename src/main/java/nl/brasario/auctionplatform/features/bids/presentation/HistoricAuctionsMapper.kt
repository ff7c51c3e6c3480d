/*
 * Narrows a loaded RecentAuctions view state to its historic list and keeps error and loading
 * states as they are. It needs no user, so unlike the active mapper it is a single object.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions

internal object HistoricAuctionsMapper : (MessageViewState) -> MessageViewState {

    override fun invoke(viewState: MessageViewState): MessageViewState {
        return when (viewState) {
            is MessageErrorState -> MessageErrorState(viewState.error)
            MessageLoadingState -> MessageLoadingState
            is MessageLoadedState -> MessageLoadedState(
                data = (viewState.data as RecentAuctions).historic
            )
        }
    }
}
