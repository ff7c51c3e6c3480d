/*
 * Turns a view state carrying RecentAuctions into one carrying only the active auctions paired
 * with the given user, keeping error and loading states as they are.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import app.bids.ActiveAuctionsUiState
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState
import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions

internal class ActiveAuctionsMapper(
    private val user: User
) : (MessageViewState) -> MessageViewState {

    override fun invoke(viewState: MessageViewState): MessageViewState {
        return when (viewState) {
            is MessageErrorState -> MessageErrorState(viewState.error)
            MessageLoadingState -> MessageLoadingState
            is MessageLoadedState -> MessageLoadedState(
                data = ActiveAuctionsUiState(user, (viewState.data as RecentAuctions).active)
            )
        }
    }
}
