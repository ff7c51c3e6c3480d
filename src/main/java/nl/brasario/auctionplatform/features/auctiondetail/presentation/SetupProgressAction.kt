/*
 * Drives the fragment's auction progress bar from a ProgressState. Idle hides it, and a visible
 * countdown updates progress and colors and shows it. The fragment's isAlphaVisible flag records
 * whether the bar is shown, so animateProgressBar runs only when that changes.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import auction.ProgressIdle
import auction.ProgressState
import app.auction.VisibleCountdown

internal class SetupProgressAction(private val target: SingleAuctionDetailFragment) : (ProgressState) -> Unit {
    override fun invoke(progressState: ProgressState) {
        return when (progressState) {
            ProgressIdle -> {
                // Animate only on a change, so repeated idle states do nothing.
                if (target.isAlphaVisible) {
                    target.isAlphaVisible = false
                    // The flag is already flipped when the animation is started.
                    target.animateProgressBar()
                }
            }
            is VisibleCountdown -> {
                val colorScheme = progressState.color
                // Progress and colors update on every countdown state, even while the bar is
                // already shown.
                target.auctionProgress.setProgress(progressState.secondsRemaining)
                target.auctionProgress.setIndicatorColor(colorScheme.indicatorColor())
                target.auctionProgress.trackColor = colorScheme.trackColor()

                // Only the first countdown after idle starts the show animation.
                if (!target.isAlphaVisible) {
                    target.isAlphaVisible = true
                    target.animateProgressBar()
                }
            }
        }
    }
}
