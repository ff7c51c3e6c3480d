/*
 * Navigates to the images destination for a customer review: its image paths become
 * ImageResource.Url entries and its videos ImageResource.Video entries, sent as a parcelable array
 * together with the selected position.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.os.Bundle
import navigation.NavigationHelper
import com.brasario.domain.review.model.CustomerReview
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions
import nl.brasario.auctionplatform.uibinding.ImageResource

class ReviewImagesCallback(
    private val receiver: AuctionDetailActions
) : (CustomerReview, Int) -> Unit {
    override fun invoke(review: CustomerReview, selectedPosition: Int) {
        // Images come before videos: with 3 images and 2 videos, indices 0 to 2 are images and 3
        // to 4 are videos.
        val images = review.images.map { ImageResource.Url(it.path) } +
            review.videos.map { ImageResource.Video(it) }
        val navController = NavigationHelper.findNavController(receiver.fragment)
        val resources = images.toTypedArray()
        val bundle = Bundle()
        bundle.putInt("selectedPosition", selectedPosition)
        bundle.putParcelableArray("images", resources)
        navController.navigate(R.id.action_mainFragment_to_imagesFragment, bundle, null, null)
    }
}
