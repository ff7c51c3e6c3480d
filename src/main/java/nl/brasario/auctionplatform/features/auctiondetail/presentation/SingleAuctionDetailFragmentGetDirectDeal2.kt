/*
 * Switches the direct-deal item to its deal frame when a non-empty string arrives. It vibrates
 * with a success pattern, hides the loading and content layouts, then wires the confirm and cancel
 * buttons.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import app.flow.ClickHandler2
import bidding.DirectDealClickListener
import bindings.BindingAdapters
import nl.brasario.auctionplatform.uibinding.VibrationType

class SingleAuctionDetailFragmentGetDirectDeal2(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<String, Unit> {
    public override operator fun invoke(it: String) {
        // An empty string is ignored, leaving the item and its buttons as they were.
        if (it.length > 0) {
            BindingAdapters.vibrate(
                fragment.binding.list,
                VibrationType.SUCCESS,
            )
            fragment.getAuctionDetailSection().detailsSection.let { directDealSection ->
                directDealSection.directDealItem?.let { item ->
                    val binding = item.binding
                    binding.directDealLayout.dealFrame.visibility = View.VISIBLE
                    binding.loadingLayout.loadingRoot.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                    // The confirm handler is built from the item and this string, so each new
                    // non-empty value replaces it.
                    binding.directDealLayout.confirmButton.setOnClickListener(
                        ClickHandler2(4, item, it),
                    )
                    binding.directDealLayout.cancelButton.setOnClickListener(DirectDealClickListener(item, 0))
                }
            }
        }
    }
}
