package imagecarousel

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import nl.brasario.auctionplatform.features.imagecarousel.presentation.ImageCarouselFragment

/**
 * Back handling of the image carousel: a back press closes the carousel and returns to the screen
 * that opened it. The fragment adds it to the activity's dispatcher while resumed.
 */
class ImageCarouselBackCallback(private val fragment: ImageCarouselFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Removed first, so a press that arrives while the carousel is closing goes on to the
        // next handler.
        disable()
        fragment.findNavController().popBackStack()
    }

    /** Takes the callback off the dispatcher; the fragment adds it again when it resumes. */
    fun disable() = remove()
}
