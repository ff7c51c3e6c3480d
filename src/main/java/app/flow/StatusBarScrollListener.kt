/*
 * Tracks whether the app bar has scrolled fully out of view. When that state flips to false, it
 * slides the toolbar up and out.
 */
package app.flow

import androidx.core.view.isVisible
import appbar.OffsetChangedListener
import motion.MotionInterpolator
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment

class StatusBarScrollListener(private val fragment: SingleAuctionDetailFragment) : OffsetChangedListener {
    override fun onOffsetChanged(verticalOffset: Int) {
        val offset = -verticalOffset.toFloat()
        val height: Float =
            offset / fragment.binding.appBar.height.toFloat()
        // An offset of -300 on a 300 px app bar gives 1.0, which is flagged. A zero-height bar at
        // offset 0 gives NaN, which is not flagged.
        val isFlaggedNew = height >= 1f

        // The toolbar animation starts only when the flag changes, not on every offset.
        if (fragment.isFlagged != isFlaggedNew) {
            fragment.isFlagged = isFlaggedNew

            if (!isFlaggedNew) {
                // disappear
                fragment.toolbar.animate().cancel()
                fragment.toolbar.animate()
                    .translationY((-fragment.toolbar.height).toFloat() - fragment.binding.statusBarView.height)
                    .setInterpolator(MotionInterpolator(1))
                    .setUpdateListener(AnimationUpdateListener(0, fragment))
            }
        }

        fragment.binding.statusBarView.isVisible = height >= 1f
    }
}
