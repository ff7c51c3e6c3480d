/*
 * Shows the promo label SVG in two places, the auction info promo label and the logo image. Both
 * are hidden when the label is null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.ViewUtils

internal class PromoLabelUpdater(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke(label: ImageResource.Svg?) {
        fragment.binding.run {
            with(auctionInfo.promoLabel) {
                visibility = if (label == null) View.GONE else View.VISIBLE
                // The image is loaded even when the label is null, so loadImageResource also
                // receives null for the hidden view.
                ViewUtils.loadImageResource(this, label)
            }
            logoImage.visibility = if (label == null) View.GONE else View.VISIBLE
            ViewUtils.loadImageResource(logoImage, label)
        }
    }
}
