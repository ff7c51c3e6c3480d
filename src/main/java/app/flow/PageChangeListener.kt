/*
 * Each constructor fixes kind and fills state and extra with that kind's data: a listener with a
 * one-shot flag, a layout manager, or a fragment whose last selected position is then kept in
 * state. The page callbacks cast these fields according to kind, so state and extra mean different
 * things on each instance and must only be read in their own kind's branch.
 */
package app.flow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.SwipeToNextAuctionEvent
import app.analytics.SwipeToPreviousAuctionEvent
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailFragment

// kind 0 tracks swipes on the auction detail pager, 1 applies the page transformer, 2 reports selections.
class PageChangeListener : ViewPager2.OnPageChangeCallback {

    constructor(listener: (Int) -> Unit) : super() {
        this.kind = 2
        this.state = listener
        // Starts true, so the first onPageSelected is swallowed; once getAndSet has cleared it,
        // every later selection reaches the listener.
        this.extra = AtomicBoolean(true)
    }

    constructor(layoutManager: LinearLayoutManager) : super() {
        this.kind = 1
        this.state = layoutManager
    }

    constructor(fragment: AuctionDetailFragment) : super() {
        this.kind = 0
        // state stays null until the first selection, so that selection tracks nothing and only
        // records the position.
        this.extra = fragment
    }

    val kind: Int
    var state: Any? = null
    var extra: Any? = null

    override fun onPageScrollStateChanged(index: Int) {
        when (this.kind) {
            else -> {}
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
        when (this.kind) {
            1 -> {
                val transformer = this.extra
                // Nothing is transformed while extra holds no transformer.
                if (transformer != null) {
                    val adapter = this.state as LinearLayoutManager
                    val start = -offset
                    var i = 0
                    while (true) {
                        // Returning after every child has been visited is the normal exit; leaving
                        // the loop through break means getChildAt gave null, which ends in the
                        // IllegalStateException below.
                        if (i >= adapter.childCount) return
                        val view = adapter.getChildAt(i) ?: break
                        // For example, adapter position 3, position 2 and offset 0.25 give 3 - 2 -
                        // 0.25 = 0.75.
                        val transformed = adapter.getPosition(view) - position + start
                        (transformer as ViewPager2.PageTransformer).transformPage(view, transformed)
                        i++
                    }
                    val format = Locale.US
                    throw IllegalStateException(
                        "LayoutManager returned a null child at pos $i/${adapter.childCount} while transforming pages"
                    )
                }
            }
            else -> {
                // Other kinds keep the default scroll handling.
                super.onPageScrolled(position, offset, offsetPx)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (this.kind) {
            0 -> {
                super.onPageSelected(position)
                val b = this.state as Int?
                if (b != null) {
                    val previous = b
                    val c = this.extra as AuctionDetailFragment
                    // A smaller last position tracks a swipe back and a larger one a swipe
                    // forward; an equal one tracks nothing. For example, previous 3 and position 2
                    // tracks SwipeToPreviousAuctionEvent.
                    if (previous > position) {
                        val event = SwipeToPreviousAuctionEvent.INSTANCE
                        c.tracker.analytics.track(event)
                    } else if (previous < position) {
                        val event = SwipeToNextAuctionEvent.INSTANCE
                        c.tracker.analytics.track(event)
                    }
                }
                // The position is recorded after the comparison, so the next selection is compared
                // with this one.
                this.state = position
            }
            1 -> {}
            else -> {
                val d = this.extra as AtomicBoolean
                // For example, selections 0 and then 1 deliver only 1 to the listener.
                if (d.getAndSet(false)) return
                (this.state as (Int) -> Unit).invoke(position)
            }
        }
    }

    private fun clearIndex(index: Int) {}

    private fun resetIndex(index: Int) {}
}
