/*
 * Shows one setting row by inflating its layout and handing the given data to the binding.
 */
package com.brasario.components.ui.settingrow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brasario.components.R
import app.ui.binding.ComponentSettingRowBinding
import settingrowdata.SettingRowData
import views.inflateBinding

/**
 * Custom view that shows a single setting row.
 */
class SettingRowComponent(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private lateinit var binding: ComponentSettingRowBinding

    init {
        inflateBinding<ComponentSettingRowBinding>(this, R.layout.component_setting_row) {
            binding = it
        }
    }

    /**
     * The binding is assigned only in the inflation callback, so calling this before that callback
     * has run throws because the lateinit field is still uninitialized.
     */
    fun setData(data: SettingRowData) {
        binding.data = data
    }
}
