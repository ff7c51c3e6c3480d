/*
 * Runs one of four view updates on each animation frame, chosen by the mode given with the target.
 * The target is held as Any and cast for its mode, so a target of the wrong type throws
 * ClassCastException on the first frame. The secondary constructor always picks mode 1.
 */
package app.flow

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.AsyncUpdates
import com.google.gson.internal.b_2
import debounce.ClickDebouncer
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import widgets.ViewContainer

class AnimationUpdateListener(
    private val mode: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    constructor(target: b_2, view: View) : this(1, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                target as SingleAuctionDetailFragment
                // Keeps the progress view just under the moving toolbar, lowered by the status bar
                // view's height.
                target.auctionProgress.translationY =
                    target.toolbar.translationY + target.binding.statusBarView.height
            }

            1 -> {
                (((target as b_2).b as ViewContainer).view.parent as View).invalidate()
            }

            2 -> {
                val drawable = target as com.airbnb.lottie.b_2
                val updates = drawable.L
                // A null setting counts as AUTOMATIC, so only ENABLED invalidates the drawable;
                // any other value sets the composition layer's progress directly.
                if ((updates ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val compositionLayer = drawable.p
                    compositionLayer?.setProgress(drawable.b.a())
                }
            }

            else -> {
                (target as ClickDebouncer).targetView.alpha = animation.animatedValue as Float
            }
        }
    }
}
