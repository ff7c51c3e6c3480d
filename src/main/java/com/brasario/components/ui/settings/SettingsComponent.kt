package com.brasario.components.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brasario.components.R
import app.ui.binding.ComponentSettingsBinding
import settingsdata.SettingsViewData
import views.inflateBinding

/**
 * SettingsComponent is a custom UI component that displays settings.
 * It inflates the component_settings layout and binds the data passed to [setData].
 */
class SettingsComponent(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Assigned in the inflate callback; setData before then would throw.
     */
    private lateinit var binding: ComponentSettingsBinding

    init {
        inflateBinding<ComponentSettingsBinding>(this, R.layout.component_settings) {
            binding = it
            // A TextView scrolls marquee text only while selected, so the title is selected at
            // creation.
            it.title.isSelected = true
        }
    }

    fun setData(componentViewData: SettingsViewData) {
        binding.data = componentViewData
    }
}
