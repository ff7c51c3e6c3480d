/*
 * Shows one lot row bound to a lazily created LotLiveData. setViewData hands it data once the view
 * is attached. The toggle button calls onClickDismiss, and when the timer completes, the row hides
 * it and shows the end label.
 */
package com.brasario.components.ui.newlot

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.TimerRowBindingImpl
import app.lotdata.LotLiveData
import app.lotdata.NewLotData
import views.inflateBinding

class NewLotComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private lateinit var binding: TimerRowBindingImpl
    /**
     * The same instance is given to the binding at inflation and later filled by setViewData.
     */
    val viewModel by lazy { LotLiveData() }

    /**
     * Defaults to a no-op, so a tap does nothing until the host assigns a handler.
     */
    var onClickDismiss: () -> Unit = {}

    init {
        inflateBinding(this, R.layout.component_new_lot) { inflatedBinding: TimerRowBindingImpl ->
            binding = inflatedBinding
            inflatedBinding.viewModel = viewModel

            binding.toggleButton.setOnClickListener {
                onClickDismiss()
            }

            // Once the countdown ends, the closed label takes the timer's place
            binding.timer.onTimeCompleted = {
                binding.timer.isVisible = false
                binding.endText.isVisible = true
            }
        }
    }

    /**
     * Deferred with doOnAttach because the lifecycle owner is looked up from the attached view
     * tree; null data leaves the row as it is.
     */
    fun setViewData(data: NewLotData?) = doOnAttach {
        if (data != null) {
            // The row's LiveData are observed for the lifecycle of the screen the row sits in.
            binding.lifecycleOwner = findViewTreeLifecycleOwner()
            viewModel.postLotData(data)
            // Undoes the swap made by onTimeCompleted, so a row given new data after its countdown
            // ended shows the timer again.
            binding.timer.isVisible = true
            binding.endText.isVisible = false
        }
    }
}
