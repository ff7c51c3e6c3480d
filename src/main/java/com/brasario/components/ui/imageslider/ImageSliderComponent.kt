/*
 * Hosts a horizontal paging RecyclerView of images together with a dot or text position indicator.
 * Once the view is attached, the pager gets a snap helper, a scroll listener that reports the
 * centred page to the current indicator, and a GroupieAdapter with sliderState as a group. setData
 * waits for layout, then passes the duration and images to sliderState and picks the indicator
 * style from the image count.
 */
package com.brasario.components.ui.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.brasario.components.R
import com.xwray.groupie.GroupieAdapter
import app.ui.binding.ImageSliderBinding
import indicators.ImageIndicator
import slider.ImageSliderData
import slider.SliderState
import views.inflateBinding

class ImageSliderComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned by the inflate callback during init; the companion helpers read it.
     */
    private lateinit var binding: ImageSliderBinding

    /**
     * Set by updateIndicators to the indicator in use; the scroll listener reports positions to
     * it.
     */
    var currentIndicator: View? = null

    private val adapter = GroupieAdapter()
    val sliderState = SliderState()

    var onClickImage: ((Int) -> Unit)?
        get() = sliderState.onClickImage
        set(value) {
            sliderState.onClickImage = value
        }

    //<editor-fold desc="Init">

    init {
        inflateBinding<ImageSliderBinding>(this, R.layout.component_image_slider) {
            binding = it
        }

        if (!isInEditMode) {
            if (isAttachedToWindow) {
                setupViewPager(this)
            } else {
                // Setup waits for attachment when the view is not yet in a window.
                doOnAttach { setupViewPager(this) }
            }
        }
    }

    fun setData(data: ImageSliderData?) {
        if (data == null) return

        // Runs once the view has been laid out, immediately if it already has been.
        doOnLayout {
            val duration = data.duration
            val images = data.image

            sliderState.setDuration(duration)
            sliderState.setItems(images)
            updateIndicators(this, images.size)
        }
    }

    private companion object {
        private fun setupViewPager(component: ImageSliderComponent) {
            component.binding.pager.apply {
                scrollToPosition(0)

                val scrollHandler = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val width = recyclerView.width
                        // Before the first layout the width is 0, and this guard avoids dividing
                        // by it; otherwise a width of 1000 and a scroll offset of 1600 give (1600
                        // + 500) / 1000 = 2, the third page.
                        if (width == 0) return

                        // Page whose center is closest to the viewport
                        val position = (recyclerView.computeHorizontalScrollOffset() + width / 2) / width
                        (component.currentIndicator as? ImageIndicator)?.setPosition(position)
                    }
                }

                addOnScrollListener(scrollHandler)
            }

            // Snapping makes each fling settle on a whole page, which keeps the computed position
            // aligned with page boundaries.
            PagerSnapHelper().attachToRecyclerView(component.binding.pager)

            component.binding.pager.adapter = component.adapter
            // sliderState is added as a group, so the items it holds become the pager's pages.
            component.adapter.add(component.sliderState)
        }

        /**
         * Chooses the indicator style by count: 0 or 1 image hides both indicators and leaves
         * currentIndicator unchanged, 2 to 15 use dots, and 16 or more switch to the text counter,
         * so 20 images show 1/20.
         */
        fun updateIndicators(component: ImageSliderComponent, images: Int) {
            val indicatorContainer = component.binding.dotIndicator
            val indicatorIndex = component.binding.textIndicator

            when {
                //<editor-fold desc="Hide">

                images <= 1 -> {
                    indicatorIndex.isVisible = false
                    indicatorContainer.isVisible = false
                    return
                }

                //</editor-fold>

                //<editor-fold desc="To many images switch to textual style">

                images > 15 -> {
                    indicatorIndex.isVisible = true
                    indicatorContainer.isVisible = false

                    val indicator = component.binding.textIndicator
                    indicator.size = images

                    component.currentIndicator = indicator
                }

                //</editor-fold>

                //<editor-fold desc="Else use the dot style">

                else -> {
                    indicatorIndex.isVisible = false
                    indicatorContainer.isVisible = true

                    val indicator = component.binding.dotIndicator
                    indicator.size = images

                    component.currentIndicator = indicator
                }

                //</editor-fold>
            }
        }
    }
}
