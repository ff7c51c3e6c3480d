/*
 * Sits inside a ViewPager2 and, for each touch gesture, tells its ancestors whether they may
 * intercept, so the wrapped child and the pager do not fight over scrolling. Intercept passes find
 * the nearest ViewPager2 and store the down position and a copy of the down event. On later moves
 * they weigh the slop-scaled distances and whether the child can still scroll along that axis.
 */
package com.brasario.components.ui.host

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    var downX = 0f
    var downY = 0f
    var lastDownEvent: MotionEvent? = null

    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // A finger movement of delta scrolls content the opposite way, so the sign is flipped; for
        // example, delta 30 gives direction -1, which asks whether the child can scroll back
        // toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // Orientation 0 and 1 match ViewPager2's horizontal and vertical constants, and any
            // other value throws; with no child the answer is false.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException("No value for $orientation")
        }
    }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the hierarchy to the closest ViewPager2 ancestor, or null when there is none, in
     * which case the whole intercept logic is skipped.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager
            ?.apply {
                val orientation = orientation
                // Read before the down branch stores a fresh copy, so during a down it still holds
                // the previously saved event, and during a move it holds this gesture's down.
                val lastDownEvent = lastDownEvent
                when {
                    // When the child cannot scroll either way, return@apply leaves the block and
                    // nothing is requested of the parents.
                    !canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation) -> {
                        return@apply
                    }
                }
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x.also { downY = e.y }
                        this@NestedScrollableHost.lastDownEvent = MotionEvent.obtain(e)
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(lastDownEvent != e)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - downX
                        val dy = e.y - downY
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // assuming ViewPager2 touch-slop is 2x touch-slop of child
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                        // Only react once the gesture exceeds the touch slop
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // True when the dominant axis runs across the pager: for a horizontal
                            // pager with dx 10 and dy 12, scaledDx is 5 and scaledDy is 12, so the
                            // gesture counts as perpendicular.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // Gesture is perpendicular to the pager, let the parents intercept
                                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)

                                var toolBar: View? = this@NestedScrollableHost.parent as? View
                                while (toolBar != null && toolBar !is CollapsingToolbarLayout) {
                                    toolBar = toolBar.parent as? View
                                }
                                if (toolBar != null && lastDownEvent != null) {
                                    // Inside a collapsing toolbar, hand the original down event to the pager
                                    parentViewPager?.dispatchTouchEvent(lastDownEvent)
                                }
                            } else {
                                val inputDirection = if (isVpHorizontal) dx else dy
                                if (canChildScroll(inputDirection, orientation)) {
                                    // Child can scroll, keep the parents from intercepting
                                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    // Child can't scroll, let the parents intercept
                                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
        // Interception itself is left to the superclass; this method steers only through the
        // parent's disallow flag.
        return super.onInterceptTouchEvent(e)
    }
}
