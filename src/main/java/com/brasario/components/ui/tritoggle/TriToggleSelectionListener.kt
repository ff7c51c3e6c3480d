/*
 * Maps a three-way selection to its MotionLayout state id and applies it at once, animating when
 * the component's animated flag is set and jumping otherwise.
 */
package com.brasario.components.ui.tritoggle

import com.brasario.components.R

internal class TriToggleSelectionListener(private val component: TriToggleComponent) :
    (TriToggleSelection) -> Unit {

    override fun invoke(input: TriToggleSelection) {
        val targetPosition = when (input) {
            TriToggleSelection.LEFT -> R.id.toggle_left
            TriToggleSelection.CENTER -> R.id.toggle_center
            TriToggleSelection.RIGHT -> R.id.toggle_right
        }
        val binding = component.binding

        // Unlike the two-way listener, this applies straight away without waiting for layout.
        if (component.state.animated) {
            binding.motionLayout.transitionToState(targetPosition)
        } else {
            binding.motionLayout.jumpToState(targetPosition)
        }
    }
}
