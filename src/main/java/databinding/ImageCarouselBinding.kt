/*
 * Holds the image carousel's views for Java and Kotlin callers. inflate builds the layout with no
 * parent and passes it to bind, which casts the root and finds the pager, back button and
 * thumbnail strip by id. @JvmField exposes each of them as a plain Java field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.brasario.components.ui.imageshowcase.ImageShowcaseComponent
import nl.brasario.auctionplatform.R

/**
 * View binding of res/layout/fragment_image_carousel.xml: the full-screen pager of images, the back
 * button over it and the strip of thumbnails at the bottom.
 */
class ImageCarouselBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val imagePager: ViewPager2,
    @JvmField val btnBack: ImageButton,
    @JvmField val imageShowcaseComponent: ImageShowcaseComponent,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageCarouselBinding =
            bind(inflater.inflate(R.layout.fragment_image_carousel, null, false))

        /**
         * The root is cast to ConstraintLayout, so binding any other view throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ImageCarouselBinding = ImageCarouselBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.imagePager),
            view.findViewById(R.id.btnBack),
            view.findViewById(R.id.imageShowcaseComponent),
        )
    }
}
