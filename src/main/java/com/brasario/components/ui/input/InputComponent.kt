/*
 * Wraps the inflated input layout in a frame and exposes its bound InputData through the viewData
 * property and setData. Each text change in the field is sent to inputListener as a string.
 * Reading viewData before any data is bound returns a new InputData with an empty label, not null.
 */
package com.brasario.components.ui.input

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.brasario.components.R
import app.ui.binding.ComponentInputBinding
import input.InputData
import uitext.LabelValue
import views.inflateBinding

class InputComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private lateinit var binding: ComponentInputBinding

    internal var viewData: InputData
        set(value) {
            binding.data = value
        }
        get() {
            return binding.data ?: InputData(LabelValue(""), null, null)
        }

    init {
        inflateBinding<ComponentInputBinding>(this, R.layout.component_input) { inflatedBinding ->
            binding = inflatedBinding

            // The lambda reads inputListener at each change, so a listener set after init still
            // gets edits.
            inflatedBinding.etLabel.doAfterTextChanged { inputListener?.invoke(it.toString()) }
        }
    }

    /**
     * Null, as the binding passes while it has no view model, clears the field.
     */
    fun setData(data: InputData?) {
        binding.data = data
    }

    var inputListener: ((String) -> Unit)? = null
}
