package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.models.auction.AuctionMini
import images.ImageList
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.FormattedResource

/**
 * Pushes the images, the SVG label and the optional status text of the AuctionMini
 * to the view model's flows:
 *   - viewModel.getImageCollection() receives the wrapped image list
 *   - viewModel.getUpgrades() receives the ImageResource.Svg or null
 *   - viewModel.getStickyBidTrigger() receives the status text, if the type has one
 * Nothing is pushed when the auction has no images.
 */
class SetTransitionDataLambda(
    private val mini: AuctionMini,
    private val viewModel: SingleAuctionDetailViewModel,
) {
    suspend operator fun invoke() {
        // A null image list returns before any emit, so upgrades and status text keep their
        // previous values.
        val cdnImages = mini.images ?: return
        // An empty image list is still emitted as an empty ImageList.
        val imageResources = ArrayList(cdnImages.map { ImageResource.Cdn(it) })
        viewModel.getImageCollection().emit(ImageList(imageResources))

        val upgradeImage = mini.promoLabel?.let { ImageResource.Svg(it) }
        viewModel.getUpgrades().emit(upgradeImage)

        // Ordinals 0 to 2 emit a status text, ordinal 3 emits nothing, and any other ordinal
        // throws.
        val statusText = when (mini.type.ordinal) {
            0 -> FormattedResource(2132082800)
            1 -> FormattedResource(2132083342)
            2 -> FormattedResource(2132083353)
            3 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        if (statusText != null) {
            viewModel.getStickyBidTrigger().emit(statusText)
        }
    }
}
