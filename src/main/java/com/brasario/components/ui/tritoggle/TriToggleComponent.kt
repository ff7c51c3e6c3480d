package com.brasario.components.ui.tritoggle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import bindingutil.ViewFactory
import com.brasario.components.R
import databinding.BaseTriToggleBinding
import uitext.LabelValue
import tritogglestate.TriToggleState

class TriToggleComponent : FrameLayout {

    lateinit var binding: BaseTriToggleBinding

    /**
     * Unlike ToggleComponent, the LiveData fields come from TriToggleState as constructed.
     */
    val state = TriToggleState()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Children may draw outside this view's bounds.
        this.clipChildren = false

        ViewFactory.inflateBinding<BaseTriToggleBinding>(this, R.layout.widget_triple_toggle) {
            binding = it
            binding.state = state

            // The lifecycle owner is found through the view's parents, so observing waits for
            // attach; calling it before then with !! throws if no owner is found.
            if (isAttachedToWindow) {
                state.selection.observe(findViewTreeLifecycleOwner()!!, Observer(TriToggleSelectionListener(this)))
            } else {
                addOnAttachStateChangeListener(TriToggleAttachListener(this, this))
            }

            // recycle runs in finally so the TypedArray is released even if reading a title
            // throws.
            context.theme.obtainStyledAttributes(attrs, R.styleable.style, 0, 0).apply {
                try {
                    // Each missing title leaves its label unset.
                    getString(R.styleable.style_leftTitle)?.let {
                        state.leftLabel.k(LabelValue(it))
                    }
                    getString(R.styleable.style_centerTitle)?.let {
                        state.centerLabel.k(LabelValue(it))
                    }
                    getString(R.styleable.style_rightTitle)?.let {
                        state.rightLabel.k(LabelValue(it))
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * One listener only; a later call replaces the earlier one.
     */
    fun setOnToggleListener(toggleListener: (TriToggleSelection) -> Unit) {
        state.listener = toggleListener
    }

    /**
     * Does nothing when the selection already matches. animated is stored before the selection
     * changes so the observer reads this call's value.
     */
    fun select(selection: TriToggleSelection, animated: Boolean) {
        if (state.selection.value != selection) {
            when (selection) {
                TriToggleSelection.LEFT -> {
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.LEFT) {
                        state.selection.k(TriToggleSelection.LEFT)
                        state.listener?.invoke(TriToggleSelection.LEFT)
                    }
                }
                TriToggleSelection.CENTER -> {
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.CENTER) {
                        state.selection.k(TriToggleSelection.CENTER)
                        state.listener?.invoke(TriToggleSelection.CENTER)
                    }
                }
                TriToggleSelection.RIGHT -> {
                    state.animated = animated
                    if (state.selection.value != TriToggleSelection.RIGHT) {
                        state.selection.k(TriToggleSelection.RIGHT)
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
