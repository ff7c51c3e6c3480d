/*
 * Handles an error text. It first calls k0(0) on the list, then stores the text as the lot bidding
 * item's error message and refreshes it. It vibrates with an error pattern last, even when no item
 * exists.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import bindings.BindingAdapters
import nl.brasario.auctionplatform.uibinding.VibrationType
import uitext.UiText

class SingleAuctionDetailFragmentObserveAuctionDetails4(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<UiText, Unit> {
    public override operator fun invoke(it: UiText) {
        fragment.binding.list.k0(0)
        fragment.getAuctionDetailSection().detailsSection.lotBiddingItem?.let { item ->
            item.errorMessage = it
            item.refresh()
        }
        BindingAdapters.vibrate(
            fragment.binding.list,
            VibrationType.ERROR,
        )
    }
}
