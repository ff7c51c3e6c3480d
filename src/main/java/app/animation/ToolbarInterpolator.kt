package app.animation

import android.view.animation.Interpolator

/**
 * The easing of a toolbar that slides in or out: it starts fast and slows down towards its end
 * position (a quadratic deceleration, so 0.5 gives 0.75). [kind] is the screen's variant; all
 * screens ease alike.
 */
class ToolbarInterpolator(val kind: Int) : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
