/*
 * Picks the LiveData for the active-auctions page based on a possibly null user.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import state.MessageErrorState
import state.MessageViewState
import com.brasario.models.common.user.User

internal class ActiveAuctionsSource(
    private val viewModel: BidsViewModel
) : (User?) -> LiveData<MessageViewState> {

    override fun invoke(user: User?): LiveData<MessageViewState> {
        // With a user, each later update of the shared recent auctions is rewritten by
        // ActiveAuctionsMapper. With null, a fixed error state is set as the initial value and
        // never changes.
        return if (user != null) {
            viewModel.recentAuctionsLiveData.map(
                ActiveAuctionsMapper(user)
            )
        } else {
            MutableLiveData<MessageViewState>(
                MessageErrorState(Exception("User not found"))
            )
        }
    }
}
