/*
 * Vibrates with a success pattern only when the flag is true. Then, whether the flag is true or
 * false, it marks the lot bidding item for a pending error reset and refreshes it.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import bindings.BindingAdapters
import nl.brasario.auctionplatform.uibinding.VibrationType

class SingleAuctionDetailFragmentObserveAuctionDetails2(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<Boolean, Unit> {
    public override operator fun invoke(it: Boolean) {
        if (it) {
            BindingAdapters.vibrate(
                fragment.binding.list,
                VibrationType.SUCCESS,
            )
        }
        fragment.getAuctionDetailSection().detailsSection.lotBiddingItem?.let { item ->
            item.pendingErrorReset = true
            item.refresh()
        }
    }
}
