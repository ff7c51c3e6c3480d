/*
 * Navigates from the detail fragment to a SingleCategoryAction, built from the fragment's
 * allAuctions and a null second argument, whenever this callback is invoked.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import navigation.NavigationHelper
import app.di.SingleCategoryAction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionDirectDealCategory(
    private val auctionDetailActions: AuctionDetailActions
) : () -> Unit {
    public override fun invoke() {
        val detailFragment = auctionDetailActions.fragment
        NavigationHelper.findNavController(detailFragment).navigate(SingleCategoryAction(detailFragment.allAuctions, null))
    }
}
