/*
 * Builds a two-sided toggle whose ToggleState is shared with the inflated binding and with
 * ToggleSelectionListener. The constructor gives the state fresh LiveData, binds it, hooks the
 * selection observer now or on first attach, wires label taps and reads titles from XML
 * attributes. Every change goes through select(), which stores the animated flag, sets the
 * selection so the observer moves the MotionLayout, then calls the external listener.
 */
package com.brasario.components.ui.toggle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.ComponentToggleBinding
import uitext.LabelValue
import togglestate.ToggleState
import views.inflateBinding

class ToggleComponent : FrameLayout {

    lateinit var binding: ComponentToggleBinding

    val state = ToggleState()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Selection starts with no value, so the first select call of either side counts as a
        // change.
        state.selection = MutableLiveData()
        state.leftLabel = MutableLiveData()
        state.rightLabel = MutableLiveData()

        // Lets child views draw past this frame's bounds.
        this.clipChildren = false

        inflateBinding<ComponentToggleBinding>(this, R.layout.component_toggle) {
            binding = it
            binding.state = state

            // The lifecycle owner is looked up through the view tree, so before attachment
            // ToggleAttachListener does the same registration on first attach.
            if (isAttachedToWindow) {
                state.selection.observe(findViewTreeLifecycleOwner()!!, Observer(ToggleSelectionListener(this)))
            } else {
                addOnAttachStateChangeListener(ToggleAttachListener(this, this))
            }

            // A tap on a label selects its side, moving the indicator as a swipe does.
            binding.leftLabel.setOnClickListener { select(ToggleSelection.LEFT, true) }
            binding.rightLabel.setOnClickListener { select(ToggleSelection.RIGHT, true) }

            // Titles are optional: a missing attribute leaves that label's LiveData unset, and
            // recycle runs in finally even if a read throws.
            context.theme.obtainStyledAttributes(attrs, R.styleable.ToggleComponent, 0, 0).apply {
                try {
                    getString(R.styleable.ToggleComponent_leftTitle)?.let {
                        state.leftLabel.setValue(LabelValue(it))
                    }
                    getString(R.styleable.ToggleComponent_rightTitle)?.let {
                        state.rightLabel.setValue(LabelValue(it))
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Holds a single callback; calling again replaces it.
     */
    fun setOnToggleListener(toggleListener: (ToggleSelection) -> Unit) {
        state.listener = toggleListener
    }

    /**
     * Does nothing when the side is already selected, so repeat taps fire no callback. Example:
     * with LEFT shown, select(RIGHT, false) stores animated=false and sets RIGHT, so the layout
     * jumps to R.id.end, then the listener gets RIGHT.
     */
    fun select(selection: ToggleSelection, animated: Boolean) {
        if (state.selection.value != selection) {
            when (selection) {
                ToggleSelection.LEFT -> {
                    // Stored before setValue, which can run the observer at once, so the observer
                    // sees the new flag.
                    state.animated = animated
                    if (state.selection.value != ToggleSelection.LEFT) {
                        state.selection.setValue(ToggleSelection.LEFT)
                        state.listener?.invoke(ToggleSelection.LEFT)
                    }
                }
                ToggleSelection.RIGHT -> {
                    state.animated = animated
                    if (state.selection.value != ToggleSelection.RIGHT) {
                        state.selection.setValue(ToggleSelection.RIGHT)
                        state.listener?.invoke(ToggleSelection.RIGHT)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
