/*
 * Builds a three-part toggle whose TriToggleState is shared with the binding and with
 * TriToggleSelectionListener. The constructor binds the state, hooks the selection observer now or
 * on first attach, wires taps on the three labels and fills titles from XML. select() stores the
 * animated flag, updates the selection so the observer moves the MotionLayout, then calls the
 * external listener.
 */
package com.brasario.components.ui.tritoggle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.ComponentTriToggleBinding
import uitext.LabelValue
import tritogglestate.TriToggleState
import views.inflateBinding

class TriToggleComponent : FrameLayout {

    lateinit var binding: ComponentTriToggleBinding

    val state = TriToggleState()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Lets child views draw past this frame's bounds.
        this.clipChildren = false

        inflateBinding<ComponentTriToggleBinding>(this, R.layout.component_tri_toggle) {
            binding = it
            binding.state = state

            // Before attachment the view-tree owner may be absent, so TriToggleAttachListener does
            // the same registration on first attach.
            if (isAttachedToWindow) {
                state.selection.observe(findViewTreeLifecycleOwner()!!, Observer(TriToggleSelectionListener(this)))
            } else {
                addOnAttachStateChangeListener(TriToggleAttachListener(this, this))
            }

            // A tap on a label selects its part, moving the indicator as a swipe does.
            binding.leftLabel.setOnClickListener { select(TriToggleSelection.LEFT, true) }
            binding.centerLabel.setOnClickListener { select(TriToggleSelection.CENTER, true) }
            binding.rightLabel.setOnClickListener { select(TriToggleSelection.RIGHT, true) }

            // Each title is optional and stays unset when its attribute is absent; recycle runs in
            // finally even if a read throws.
            context.theme.obtainStyledAttributes(attrs, R.styleable.TriToggleComponent, 0, 0).apply {
                try {
                    getString(R.styleable.TriToggleComponent_leftTitle)?.let {
                        state.leftLabel.setValue(LabelValue(it))
                    }
                    getString(R.styleable.TriToggleComponent_centerTitle)?.let {
                        state.centerLabel.setValue(LabelValue(it))
                    }
                    getString(R.styleable.TriToggleComponent_rightTitle)?.let {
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
    fun setOnToggleListener(toggleListener: (TriToggleSelection) -> Unit) {
        state.listener = toggleListener
    }

    /**
     * Does nothing when the part is already selected. Example: with CENTER shown, select(LEFT,
     * true) stores animated=true and sets LEFT, so the layout transitions to R.id.toggle_left,
     * then the listener gets LEFT.
     */
    fun select(selection: TriToggleSelection, animated: Boolean) {
        if (state.selection.value != selection) {
            when (selection) {
                TriToggleSelection.LEFT -> {
                    // Stored before setValue, which can run the observer at once, so the observer
                    // reads the new flag.
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.LEFT) {
                        state.selection.setValue(TriToggleSelection.LEFT)
                        state.listener?.invoke(TriToggleSelection.LEFT)
                    }
                }
                TriToggleSelection.CENTER -> {
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.CENTER) {
                        state.selection.setValue(TriToggleSelection.CENTER)
                        state.listener?.invoke(TriToggleSelection.CENTER)
                    }
                }
                TriToggleSelection.RIGHT -> {
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.RIGHT) {
                        state.selection.setValue(TriToggleSelection.RIGHT)
                        state.listener?.invoke(TriToggleSelection.RIGHT)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
