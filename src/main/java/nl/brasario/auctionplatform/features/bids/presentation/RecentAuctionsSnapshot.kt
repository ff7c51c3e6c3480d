/*
 * Ignores its Unit argument and returns the LiveData from fetchRecentAuctions, fed by a fresh
 * loadRecentAuctions call on each invocation.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import androidx.lifecycle.LiveData
import state.MessageViewState

internal class RecentAuctionsSnapshot(
    private val viewModel: BidsViewModel
) : (Unit) -> LiveData<MessageViewState> {

    override fun invoke(snapshot: Unit): LiveData<MessageViewState> {
        return viewModel.fetchRecentAuctions(viewModel.bidsUseCase.loadRecentAuctions())
    }
}
