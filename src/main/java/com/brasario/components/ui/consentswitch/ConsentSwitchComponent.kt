/*
 * Shows one consent item as a switch row. setData writes the item into the binding and the toggle,
 * then reports each user change through onCheckChanged as a copy of that item with the new checked
 * value. Taps on the title or the info icon flip the toggle, so they reach the same listener.
 */
package com.brasario.components.ui.consentswitch

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasario.components.R
import consent.ConsentItem
import app.ui.binding.SwitchRowBinding
import views.inflateBinding

class ConsentSwitchComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: SwitchRowBinding
    var attached = false
    var onCheckChanged: ((ConsentItem) -> Unit)? = null

    /**
     * Null data leaves the row as it was. The binding must already be assigned, because reading a
     * lateinit property before then throws.
     */
    fun setData(data: ConsentItem?) {
        data ?: return

        // Detach the listener so that setting the checked state below does not trigger it
        binding.toggle.setOnCheckedChangeListener(null)

        binding.state = data

        binding.toggle.isChecked = data.checked
        // The lambda captures this call's item, so every later change is reported as a copy of it.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged?.invoke(data.copy(checked = isChecked))
        }
    }

    init {
        inflateBinding<SwitchRowBinding>(this, R.layout.component_consent_switch) {
            binding = it
            listOf(binding.titleText, binding.infoIcon).forEach { it.setOnClickListener { binding.toggle.toggle() } }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
