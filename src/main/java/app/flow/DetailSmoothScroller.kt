/*
 * A LinearSmoothScroller whose behaviour is chosen by the integer kind given at construction, with
 * target holding the object that kind needs and cast to its type when used, so a target of the
 * wrong type for its kind throws ClassCastException. Kind 0 snaps the found view to the top and
 * adds an Int offset kept in the detail fragment header's tag. Kind 1 scrolls by the distances
 * from a snap helper, timed at MS_PER_INCH per inch, capped and then stretched. Kind 2 takes its
 * scroll direction from a carousel layout manager and reports zero distance to make a view
 * visible. Any other kind keeps the stock behaviour.
 */
package app.flow

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.Y_2
import com.google.android.material.carousel.CarouselLayoutManager
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment

class DetailSmoothScroller(val target: Any, context: Context, val kind: Int) : LinearSmoothScroller(context) {
   override fun getVerticalSnapPreference(): Int {
      return when (kind) {
         // SNAP_TO_START lines the target view's top up with the list's top, and
         // calculateDyToMakeVisible then adds the header offset to that.
         0 -> SNAP_TO_START
         else -> super.getVerticalSnapPreference()
      }
   }

   override fun onTargetFound(
      targetView: View,
      state: RecyclerView.State,
      action: RecyclerView.SmoothScroller.Action,
   ) {
      when (kind) {
         1 -> {
            val snapHelper = target as Y_2
            val snapDistances = snapHelper.b(snapHelper.a.layoutManager, targetView)

            val dx = snapDistances[0]
            val dy = snapDistances[1]
            // The larger axis sets the duration: for example, dx 0 and dy -480 give 480.
            val distance = max(abs(dx), abs(dy))
            // The base time is at most MS_PER_INCH (100) because of the kind 1 override below.
            // Dividing by 0.3356 and rounding up stretches it, so 100 ms becomes ceil(297.97) =
            // 298 ms.
            val time = ceil(calculateTimeForScrolling(distance) / 0.3356).toInt()

            // A zero distance gives zero time, and then the action is left unchanged.
            if (time > 0) {
               action.update(
                  dx,
                  dy,
                  time,
                  mDecelerateInterpolator)
            }
         }
         else -> super.onTargetFound(targetView, state, action)
      }
   }

   override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
      return when (kind) {
         // Reporting zero on the x axis means this scroller never shifts the carousel horizontally
         // just to make the view visible.
         2 -> 0
         else -> super.calculateDxToMakeVisible(view, snapPreference)
      }
   }

   override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
      return when (kind) {
         0 -> {
            val dy = super.calculateDyToMakeVisible(view, snapPreference)
            // The header may carry an extra scroll offset in its tag.
            val tag = (target as SingleAuctionDetailFragment).binding.headerView.getTag(2131429002)
            // A missing or non-Int tag adds nothing. For example, a base dy of -300 with a tag of
            // 50 gives -250.
            dy + ((tag as? Int) ?: 0)
         }
         2 -> 0
         else -> super.calculateDyToMakeVisible(view, snapPreference)
      }
   }

   override fun calculateTimeForScrolling(dx: Int): Int {
      return when (kind) {
         // Caps every kind 1 duration at MS_PER_INCH milliseconds, whatever the distance.
         1 -> min(MS_PER_INCH, super.calculateTimeForScrolling(dx))
         else -> super.calculateTimeForScrolling(dx)
      }
   }

   override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
      return when (kind) {
         // For example, at 420 dpi this gives 100/420 ≈ 0.238 ms per pixel, so 840 px would take
         // 200 ms before the 100 ms cap above applies.
         1 -> MS_PER_INCH.toFloat() / displayMetrics.densityDpi.toFloat()
         else -> super.calculateSpeedPerPixel(displayMetrics)
      }
   }

   override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
      return when (kind) {
         // For kind 2, target must be a CarouselLayoutManager, and its result sets the direction
         // of the scroll.
         2 -> (target as CarouselLayoutManager).a(targetPosition)
         else -> super.computeScrollVectorForPosition(targetPosition)
      }
   }

   companion object {
      const val MS_PER_INCH = 100
   }
}
