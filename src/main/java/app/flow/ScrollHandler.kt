/*
 * Drives scroll-linked UI from one RecyclerView scroll listener, choosing the behaviour by type
 * and casting the held fragment to the class that behaviour needs. Types 0 to 2 slide a bar by the
 * scroll delta, type 3 recomputes scroll state on B_2, and any other type moves an image slider's
 * indicator. A fragment of the wrong class throws ClassCastException on the first scroll.
 */
package app.flow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.B_2
import app.indicator.SliderIndicator
import app.util.clamp
import com.brasario.components.ui.imageslider.ImageSliderComponent
import kotlin.math.min
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment

class ScrollHandler(val type: Int, val fragment: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                fragment as SingleAuctionDetailFragment

                if (fragment.isFlagged) {
                    // Stops any running toolbar animation first so it cannot overwrite the offset
                    // set by hand below.
                    fragment.toolbar.animate().withEndAction(null).cancel()
                    // Scrolling down (positive dy) pushes the toolbar up, held between minus its
                    // height and zero; with height 100 and translationY -30, dy 50 gives -80, dy
                    // 100 is clamped to -100, and dy -40 gives 0.
                    fragment.toolbar.translationY = (fragment.toolbar.translationY - dy)
                        .clamp(-fragment.toolbar.height.toFloat(), 0f)

                    // Keeps the progress view moving in step with the toolbar.
                    fragment.auctionProgress.translationY =
                        fragment.toolbar.translationY
                }
            }
            1 -> {
                super.onScrolled(recyclerView, dx, dy)
                fragment as CategoryFragment

                // With no pending scroll the secondary toolbar is hidden; otherwise the toolbar
                // slides with the same clamping as type 0.
                if (!fragment.hasPendingScroll) {
                    fragment.hideSecondaryToolbar()
                } else {
                    fragment.binding.toolbar.run {
                        translationY = (translationY - dy)
                            .clamp(-fragment.binding.toolbar.height.toFloat(), 0f)
                    }
                }
            }
            2 -> {
                super.onScrolled(recyclerView, dx, dy)
                fragment as InYourAreaFragment

                if (!fragment.permissionRequested) {
                    fragment.hideSecondaryToolbar()
                } else {
                    fragment.binding.footerView.run {
                        translationY = (translationY - dy)
                            .clamp(-fragment.binding.footerView.height.toFloat(), 0f)
                    }
                }
            }
            3 -> {
                // Recomputes which scrollbars are needed and where their thumbs sit
                fragment as B_2

                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val rangeY = fragment.s.computeVerticalScrollRange()
                val extentY = fragment.r
                // Vertical scrolling needs content longer than the extent and an extent of at
                // least fragment.a; equal range and extent yield false.
                val canScrollVertically = rangeY - extentY > 0 && extentY >= fragment.a

                fragment.t = canScrollVertically

                val rangeX = fragment.s.computeHorizontalScrollRange()
                val extentX = fragment.q
                val canScrollHorizontally = rangeX - extentX > 0 && extentX >= fragment.a

                fragment.u = canScrollHorizontally

                // When neither axis scrolls, i(0) is called only if v is not already 0.
                if (!canScrollVertically && !canScrollHorizontally) {
                    if (fragment.v != 0) {
                        fragment.i(0)
                    }
                } else {
                    if (canScrollVertically) {
                        // Thumb centre and length scale the offset and extent by extent/range;
                        // with offset 300, extent 500 and range 2000 the centre is
                        // (300+250)*500/2000 = 137 and the length is min(500, 125) = 125.
                        fragment.l = ((offsetY + extentY / 2f) * extentY / rangeY).toInt()
                        fragment.k =
                            min(extentY, extentY * extentY / rangeY)
                    }
                    if (canScrollHorizontally) {
                        fragment.o = ((offsetX + extentX / 2f) * extentX / rangeX).toInt()
                        fragment.n = min(extentX, extentX * extentX / rangeX)
                    }
                    // i(1) is called only when v is 0 or 1; any other v is left unchanged.
                    if (fragment.v == 0|| fragment.v == 1) {
                        fragment.i(1)
                    }
                }
            }
            else -> {
                super.onScrolled(recyclerView, dx, dy)
                fragment as ImageSliderComponent
                (fragment.binding.pager.layoutManager as? LinearLayoutManager)?.run {
                    val position = U0()
                    fragment.currentIndicator?.let { (it as SliderIndicator).updatePosition(position) }
                }
            }
        }
    }
}
