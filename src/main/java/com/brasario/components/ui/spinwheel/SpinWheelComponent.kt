/*
 * A spin wheel widget with a looping loader drawable. Each call to animateSpin animates the
 * progress over three seconds, starts the wheel drawable, and sets a debounced click listener on
 * the clickable surface. That listener gets an enabled flag that is true only when claiming is
 * allowed and progress is full.
 */
package com.brasario.components.ui.spinwheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.brasario.components.R
import app.ui.binding.ComponentSpinWheelBinding
import spinwheelui.RepeatAnimationCallback
import spinwheelui.SpinNowClickListener
import spinwheelui.SpinProgressUpdateListener
import views.inflateBinding
import ui.util.ViewUtils.Companion.setDebouncedClick

/**
 * The subclass of the [FrameLayout] is a spin wheel widget.
 *
 * It encapsulates the [ComponentSpinWheelBinding].
 */
class SpinWheelComponent(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private lateinit var binding: ComponentSpinWheelBinding
    var onSpinNowClicked: ((View, Boolean) -> Unit)? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        inflateBinding(this, R.layout.component_spin_wheel) { binding: ComponentSpinWheelBinding ->
            with(binding) {
                this@SpinWheelComponent.binding = this

                // Throws if the loader drawable cannot be created.
                val drawable = AnimatedVectorDrawableCompat.create(context, R.drawable.drawable_circle_loader)!!
                wheelImage.setImageDrawable(drawable)
                drawable.registerAnimationCallback(RepeatAnimationCallback(DEFAULT_INDEX, drawable))
            }
        }
    }

    fun animateSpin(current: Long, total: Long, canClaim: Boolean) {
        // This is a float division: 3 of 4 gives 0.75. A total of 0 gives Infinity, or NaN when
        // current is also 0.
        val progress = current.toFloat() / total

        // Runs from 0 to 1 over 3000 ms, and the listener receives each frame with the target
        // progress.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(SpinProgressUpdateListener(progress, total, current, this@SpinWheelComponent))
            duration = 3000
            start()
        }

        (binding.wheelImage.drawable as Animatable).start()

        // The flag is true only when claiming is allowed and progress is at least 1. For example,
        // 5 of 5 qualifies but 4 of 5 does not, and NaN never does.
        val enabled = (canClaim && progress >= 1f)

        // A new listener with the current flag is set on every call.
        binding.clickableSurface.setDebouncedClick(SpinNowClickListener(this, enabled))
    }
}
