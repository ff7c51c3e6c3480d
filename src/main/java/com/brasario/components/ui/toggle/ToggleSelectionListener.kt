/*
 * Turns a selection into a MotionLayout state change: LEFT goes to R.id.start and RIGHT to
 * R.id.end. The component's animated flag picks between an animated transition and an instant
 * jump.
 */
package com.brasario.components.ui.toggle

import androidx.constraintlayout.motion.widget.MotionLayout
import com.brasario.components.R

internal class ToggleSelectionListener(private val component: ToggleComponent) :
    (ToggleSelection) -> Unit {

    override fun invoke(input: ToggleSelection) {
        val targetPosition = when (input) {
            ToggleSelection.LEFT -> R.id.start
            ToggleSelection.RIGHT -> R.id.end
        }

        // Chosen now, so a posted change still uses the flag as it was when this selection
        // arrived.
        val transition: (MotionLayout) -> Unit = if (component.state.animated) {
            { layout: MotionLayout -> layout.transitionToState(targetPosition) }
        } else {
            { layout: MotionLayout -> layout.jumpToState(targetPosition) }
        }
        val motionLayout = component.binding.motionLayout
        // Apply right away when the layout is already laid out, otherwise post it
        if (motionLayout.isLaidOut) {
            transition(motionLayout)
        } else {
            motionLayout.post { transition(motionLayout) }
        }
    }
}
