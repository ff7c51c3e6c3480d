/*
 * Navigates, through the navigation controller found for the detail fragment, to the
 * accountsSettingsFragment destination whenever this no-argument callback is invoked.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockNavigateFirst(
    private val auctionDetailActions: AuctionDetailActions
) : () -> Unit {
    public override fun invoke() {
        NavigationHelper.findNavController(auctionDetailActions.fragment).navigate(R.id.accountsSettingsFragment)
    }
}
