package gallery

import nl.brasario.auctionplatform.uibinding.ImageResource

/**
 * The images of an auction, in the order the detail screen pages through them.
 */
data class ImageGallery(val images: List<ImageResource>)
