/*
 * Opens the FlagAction destination, built with true, through the navigation controller of the
 * detail fragment whenever this callback runs.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import navigation.NavigationHelper
import directions.FlagAction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockSetFlag(
    private val auctionDetailActions: AuctionDetailActions
) : () -> Unit {
    public override fun invoke() {
        NavigationHelper.findNavController(auctionDetailActions.fragment).navigate(FlagAction(true))
    }
}
