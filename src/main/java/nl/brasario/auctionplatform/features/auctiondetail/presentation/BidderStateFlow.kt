/*
 * Pairs each bid-button state with the current user, and a new user emission cancels and restarts
 * the inner mapping.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

fun SingleAuctionDetailViewModel.refreshBidderState() = userFlow.flatMapLatest { user: User? ->
    bidButtonFlow.map { bidState -> bidState to user }
}
