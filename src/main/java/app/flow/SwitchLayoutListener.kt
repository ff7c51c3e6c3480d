/*
 * Reacts to layout changes in a way chosen by kind, with target cast to the type that kind
 * expects. Kinds 0, 1 and 3 remove themselves on the first layout, so they act once. Kind 0 parks
 * a hidden sticky bid component below its slot, kind 1 moves the detail fragment's toolbar and
 * progress bar up out of view, and kind 3 gives the home list a top margin based on its title.
 * Kinds 2, 4 and 5 stay registered and, on every layout, recompute a badge's bounds, a popup
 * anchor's screen position, and a search view's dropdown offset and width.
 */
package app.flow

import android.graphics.Rect
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import badges.BadgeHost
import com.brasario.components.ui.stickybid.StickyBidComponent
import com.google.android.material.bottomappbar.BottomAppBar.Behavior
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import popup.PopupAnchor
import widget.ViewSupport

class SwitchLayoutListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
   override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int,
   ) {
      when (kind) {
         0 -> {
            // The listener is removed before the work, so later layout passes do not repeat it.
            view.removeOnLayoutChangeListener(this)
            target as StickyBidComponent
            if (target.visibility != View.VISIBLE) {
               // While not visible, translating it by its own height puts it fully below its
               // laid-out position.
               target.translationY = target.height.toFloat()
            }
         }
         1 -> {
            view.removeOnLayoutChangeListener(this)
            target as SingleAuctionDetailFragment
            // The toolbar moves up by its own height plus the header's height; for example, 56 +
            // 200 puts it 256 px above its slot. The progress bar moves up by the toolbar height
            // only and starts fully transparent.
            target.toolbar.translationY = (-target.toolbar.height.toFloat()) - target.binding.headerView.height.toFloat()
            target.auctionProgress.translationY = -target.toolbar.height.toFloat()
            target.auctionProgress.alpha = 0f
         }
         2 -> (target as BadgeHost).run {
            // A hidden icon is skipped. Otherwise the badge takes the icon's drawing rect, which
            // is its size offset by its scroll position, and is re-anchored to it.
            if (iconView.visibility == View.VISIBLE) {
               badge?.let {
                  val textBounds = Rect()
                  iconView.getDrawingRect(textBounds)
                  it.setBounds(textBounds)
                  it.updateAnchor(iconView, null)
               }
            }
         }
         3 -> {
            view.removeOnLayoutChangeListener(this)
            target as HomeFragment
            // The top margin places the list where the title ends, relative to the header height.
            // For example, a title bottom of 180 and a header height of 120 give 60 px, and a
            // negative result pulls the list upward.
            val offset = target.binding.titleView.bottom - target.binding.headerLayout.height
            val params = target.binding.list.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, offset, 0, 0)
            // Assigning the params back is what makes the view lay out again with the new margin.
            target.binding.list.layoutParams = params
         }
         4 -> (target as PopupAnchor).run {
            val location = IntArray(2)
            // Only the x coordinate on screen is kept, and the visible display frame is written
            // into the anchor's visibleFrame rect.
            view.getLocationOnScreen(location)
            anchorX = location[0]
            view.getWindowVisibleDisplayFrame(visibleFrame)
         }
         5 -> (target as SearchView).run {
            // Runs only when x is wider than 1 pixel, so an anchor that is not yet measured is
            // skipped.
            if (x.width > 1) {
               val resources = context.resources

               val padding = r.paddingLeft
               val dropDownPadding = Rect()
               ViewSupport.enabled
               val isLayoutRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

               val iconOffset = if (O) {
                  val searchIconPaddingLeft = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                  resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + searchIconPaddingLeft
               } else {
                  0
               }
               p.dropDownBackground.getPadding(dropDownPadding)
               // In RTL only the background's left padding is undone. In LTR the offset is the
               // left padding minus the background padding and the icon offset; for example,
               // padding 16, background left 8 and icon offset 0 give 8.
               p.dropDownHorizontalOffset = if (isLayoutRtl) -dropDownPadding.left else padding - (dropDownPadding.left + iconOffset)

               // Width of the list = width of search view + edit text offset + dropdown offset (left & right)
               p.dropDownWidth = x.width + dropDownPadding.left + dropDownPadding.right + iconOffset - padding
            }
         }
         else -> {
            target as Behavior
            throw NullPointerException()
         }
      }
   }
}
