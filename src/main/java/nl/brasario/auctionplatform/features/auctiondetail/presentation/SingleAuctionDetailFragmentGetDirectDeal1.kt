/*
 * Shows a direct-deal error when the given UiText resolves to text. It vibrates the list with an
 * error pattern and, if a direct-deal item exists, hides its deal frame and shows the error icon
 * and message bound to that same UiText.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import bindings.BindingAdapters
import nl.brasario.auctionplatform.uibinding.VibrationType
import ui.util.ViewUtils
import uitext.UiText

class SingleAuctionDetailFragmentGetDirectDeal1(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<UiText, Unit> {
    public override operator fun invoke(it: UiText) {
        val dt = it.text()
        // A null text means nothing to show, so there is no vibration and no view change.
        if (dt != null) {
            BindingAdapters.vibrate(
                fragment.binding.list,
                VibrationType.ERROR,
            )
            fragment.getAuctionDetailSection().detailsSection.directDealItem?.let { item ->
                val binding = item.binding
                binding.directDealLayout.dealFrame.visibility = View.GONE
                binding.errorIcon.visibility = View.VISIBLE
                binding.error.visibility = View.VISIBLE
                ViewUtils.bindText(binding.error, it)
            }
        }
    }
}
