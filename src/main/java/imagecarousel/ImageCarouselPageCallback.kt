package imagecarousel

import androidx.viewpager2.widget.ViewPager2
import databinding.ImageCarouselBinding
import navigation.setNavigationResult
import nl.brasario.auctionplatform.features.imagecarousel.presentation.ImageCarouselFragment
import nl.brasario.auctionplatform.uibinding.ImageResource

/**
 * Follows the carousel's pager: the pager reports more pages than there are images, so the page is
 * wrapped to its image, which is marked in the thumbnail strip and handed back to the screen that
 * opened the carousel.
 */
class ImageCarouselPageCallback(
    private val images: List<ImageResource>,
    private val fragment: ImageCarouselFragment,
    private val binding: ImageCarouselBinding,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // With 5 images, page 7 is image 2.
        val index = position % images.size
        binding.imageShowcaseComponent.setSelected(index)
        fragment.setNavigationResult(index)
    }
}
