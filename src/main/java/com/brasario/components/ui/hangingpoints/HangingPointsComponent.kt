package com.brasario.components.ui.hangingpoints

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.TickerRowBinding
import views.inflateBinding

class HangingPointsComponent(context: Context) : FrameLayout(context, null) {
    private lateinit var binding: TickerRowBinding

    init {
        inflateBinding<TickerRowBinding>(this, R.layout.component_hanging_points) {
            // The lifecycle owner is read from the view tree, which is only reachable once
            // attached. Before that, setup waits for the first attach, and the listener then
            // removes itself.
            if (isAttachedToWindow) {
                binding = it
                // Throws if no lifecycle owner has been set on the attached view tree.
                binding.lifecycleOwner = findViewTreeLifecycleOwner()!!
                configure(this)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        removeOnAttachStateChangeListener(this)
                        binding = it
                        binding.lifecycleOwner = this@HangingPointsComponent.findViewTreeLifecycleOwner()!!
                        configure(this@HangingPointsComponent)
                    }

                    override fun onViewDetachedFromWindow(view: View) = Unit
                })
            }
        }
    }

    /**
     * The total the counter rolls to: setting it animates the ticker from the value shown to this
     * one.
     */
    var initialValue: Int = 0
        set(value) {
            field = value
            setValue(value, true)
        }

    fun setValue(value: Int, animate: Boolean) {
        // Binding is assigned on attach, which precedes layout. Until a layout is done, the update
        // is deferred to a one-shot listener for the next layout.
        if (isLaidOut && !isLayoutRequested) {
            binding.ticker.setText(value.toString(), animate)
        } else {
            doOnNextLayout {
                binding.ticker.setText(value.toString(), animate)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the bound root's enabled flag changes; super.setEnabled is not called.
        if (isLaidOut && !isLayoutRequested) {
            binding.root.isEnabled = enabled
        } else {
            doOnNextLayout {
                binding.root.isEnabled = enabled
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        if (isLaidOut && !isLayoutRequested) {
            // The click is wired on the bound root, but listeners receive this component as the
            // clicked view.
            binding.root.setOnClickListener { listener?.onClick(this@HangingPointsComponent) }
        } else {
            doOnNextLayout {
                binding.root.setOnClickListener { listener?.onClick(this@HangingPointsComponent) }
            }
        }
    }

    companion object {
        /**
         * Configures behavior for binding and view.
         */
        fun configure(view: HangingPointsComponent) {
            // Clip the root to its outline
            view.binding.root.clipToOutline = true
            // The ticker animates only through the digits 0 to 9.
            view.binding.ticker.setCharacterLists("0123456789")
        }
    }
}
