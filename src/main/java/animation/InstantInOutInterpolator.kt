package animation

import android.view.animation.Interpolator

/** Jumps to the end value at once: a toolbar slides out of sight without an animation's frames. */
class InstantInOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = if (input > 0f) 1f else 0f
}
