/*
 * Opens the image gallery at the tapped slider position through the fragment of the section's
 * event handler, which must be an AuctionDetailActions or the cast throws.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class ImageSliderChange(
    private val section: AuctionInformationSection,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        (section.eventHandler as AuctionDetailActions).fragment.openImageGallery(position)
    }
}
