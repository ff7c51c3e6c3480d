/*
 * A radio group that can show an error look. setError stores a flag and asks for a drawable-state
 * refresh, and while the flag is set onCreateDrawableState adds the error state attribute, so
 * state-aware drawables and colors can react.
 */
package com.brasario.components.ui.radiogroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.brasario.components.R

class RadioGroupComponent(
    context: Context,
    attrs: AttributeSet?,
) : RadioGroup(context, attrs) {

    private var hasError = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the error state has room when it is merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, errorDrawableState)
        }
        return drawableState
    }

    fun setError(error: Boolean) {
        this.hasError = error
        refreshDrawableState()
    }

    private val errorDrawableState = intArrayOf(R.attr.valueState_error)
}
