package slider

import nl.brasario.auctionplatform.uibinding.ImageResource

/**
 * What ImageSliderComponent shows: the [image] pages in order and the [duration] in milliseconds
 * of the fade with which each page's image appears once loaded.
 */
data class ImageSliderData(val duration: Int, val image: List<ImageResource>)
