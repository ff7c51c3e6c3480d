package spinwheelui

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Keeps the spin wheel's loader running: when [drawable] finishes a pass it starts again, so the
 * animation loops. [kind] selects the callback's behaviour; only [RESTART] (0) is defined.
 */
class RepeatAnimationCallback(
    private val kind: Int,
    private val drawable: AnimatedVectorDrawableCompat,
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(ended: Drawable) {
        if (kind == RESTART) {
            drawable.start()
        }
    }

    companion object {
        const val RESTART = 0
    }
}
