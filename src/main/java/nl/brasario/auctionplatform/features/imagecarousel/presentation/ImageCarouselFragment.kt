/*
 * Full-screen dialog that pages through the images and videos passed in its navigation arguments,
 * with a thumbnail strip under the pager. The carousel adapter sits in a concat adapter built once
 * per fragment, while the pager, its page callback and the thumbnail clicks are wired again on
 * each view creation. Tapping a thumbnail returns its index as the navigation result and moves the
 * pager, and back presses go through a callback added on resume.
 */
package nl.brasario.auctionplatform.features.imagecarousel.presentation

import adapters.ConcatAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.imagecarousel2.ImageCarouselItem
import app.imagecarousel2.InfiniteCarouselAdapter
import app.imagecarousel2.VideoCarouselItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.ImageCarouselBinding
import imagecarousel.ImageCarouselBackCallback
import app.imagecarousel.ImageCarouselFragmentArgs
import imagecarousel.ImageCarouselPageCallback
import navigation.setNavigationResult
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

@AndroidEntryPoint
class ImageCarouselFragment : DialogFragment() {
    private val navArgs: ImageCarouselFragmentArgs by navArgs()

    private val imagePagerAdapter = ConcatAdapter()

    private val carouselAdapter = InfiniteCarouselAdapter().apply {
        this.items = emptyList()
    }

    private val backPressedCallback = ImageCarouselBackCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so the carousel is added once per fragment
        // even when the view is recreated.
        imagePagerAdapter.addAdapter(carouselAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ImageCarouselBinding.inflate(inflater).root
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.disable()
    }

    override fun onResume() {
        super.onResume()
        // The callback is added without a lifecycle owner, so it is added again on each resume,
        // and onPause calls disable on it.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ImageCarouselBinding.bind(view)

        val pager = binding.imagePager.apply {
            adapter = imagePagerAdapter
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        val images = navArgs.images.toList()

        carouselAdapter.items = images

        // Videos get a video item and every other resource gets an image item; the full refresh
        // below follows because the whole list was replaced.
        carouselAdapter.setItems(images.map { image ->
            when (image) {
                is ImageResource.Video -> VideoCarouselItem(image)
                else -> ImageCarouselItem(image)
            }
        })
        carouselAdapter.notifyDataSetChanged()

        val imageShowcaseComponent = binding.imageShowcaseComponent.apply {
            // The page is images.size plus the tapped index: with four images, tapping index 1
            // shows page 5, without animation.
            onClickImage = {
                setNavigationResult(it)
                pager.setCurrentItem(
                    images.size + it,
                    false
                )
            }
        }

        imageShowcaseComponent.setData(images)

        pager.registerOnPageChangeCallback(
            ImageCarouselPageCallback(images, this, binding)
        )

        // The guard keeps rem from dividing by zero; a selectedPosition of 6 with four images
        // opens page 2.
        if (navArgs.images.isNotEmpty()) {
            pager.setCurrentItem(
                navArgs.selectedPosition
                    .rem(navArgs.images.size),
                false
            )
        }

        // System bar insets push the back button below the top bars and the thumbnail strip above
        // the bottom bar; the insets are returned so they are not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            with(binding) {
                btnBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                }
                imageShowcaseComponent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin =
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }
            }
            insets
        }
    }

    override fun getTheme() = R.style.Theme_NoActionBarAuction
}
