/*
 * Casts an action state's value to a bidder state, and any value of another type makes the cast
 * throw.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import events.ActionState
import nl.brasario.auctionplatform.features.auctiondetail.model.BidderState

object BidNotificationsMapper : (ActionState) -> BidderState {
    override fun invoke(it: ActionState): BidderState {
        return it.value as BidderState
    }
}
