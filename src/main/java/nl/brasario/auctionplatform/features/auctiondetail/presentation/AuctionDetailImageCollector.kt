/*
 * Turns one auction detail into image resources and emits them to three view-model triggers in a
 * fixed order: the gallery images, then the promo label, then a sticky-bid label.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail
import gallery.GalleryImages
import label.LabelRes
import nl.brasario.auctionplatform.uibinding.ImageResource

class AuctionDetailImageCollector(
    private val viewModel: SingleAuctionDetailViewModel
) {
    suspend operator fun invoke(auctionDetail: AuctionDetail) {
        // This is null when the auction has no promo label, and that null is still emitted to the
        // reviews trigger.
        val resource = auctionDetail.promoLabel?.let { ImageResource.Svg(it) }
        val images = auctionDetail.imageCollection.map { ImageResource.Cdn(it) }
        viewModel.loadingTrigger.emit(GalleryImages(images))

        viewModel.customerReviewsTrigger.emit(resource)

        // Auction of the day takes precedence over new, and an auction that is neither gets a null
        // label.
        val stickyBidImageResource = when {
            auctionDetail.auctionOfTheDay -> LabelRes(2132083342)
            auctionDetail.isNew -> LabelRes(2132082800)
            else -> null
        }
        viewModel.stickyBidTrigger.emit(stickyBidImageResource)
    }
}
