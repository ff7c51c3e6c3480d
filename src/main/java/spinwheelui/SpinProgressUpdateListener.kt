package spinwheelui

import android.animation.ValueAnimator
import android.widget.ImageView
import com.brasario.components.R
import com.brasario.components.ui.spinwheel.SpinWheelComponent

/**
 * Maps the spin animation (animated value 0 to 1) onto the user's progress towards a spin:
 * the wheel turns up to [progress] of a full turn (at most one), and the points counted so far
 * out of [total] are announced as the wheel's description.
 */
class SpinProgressUpdateListener(
    private val progress: Float,
    private val total: Long,
    private val current: Long,
    private val component: SpinWheelComponent,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        // A total of 0 gives NaN or Infinity; the wheel then stays still.
        val share = if (!progress.isFinite()) 0f else progress.coerceIn(0f, 1f)
        component.findViewById<ImageView>(R.id.wheelImage).rotation = fraction * share * 360f
        val counted = (current * fraction).toLong()
        component.contentDescription =
            component.context.getString(R.string.spin_wheel_progress, counted, total)
    }
}
