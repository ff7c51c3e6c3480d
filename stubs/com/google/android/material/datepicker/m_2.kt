// Stand-in for the shrunk form of Material's date picker dialog (see the class comment below).
package com.google.android.material.datepicker

import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton

/**
 * Stand-in: the shrunk form of Material's date picker dialog whose header-toggle click R8 merged into
 * app.ui.ClickListener (case 26); its members are private in the library, so this abstract class only
 * names them for that case and nothing creates it.
 *
 * A date picker dialog with a header toggle between the calendar and typing the date. The members
 * keep the short names their callers use: [B] is the confirm button, [z] the header toggle, [o]
 * the input mode (0 calendar, 1 text), [k] the date selector, [q] labels the toggle and [o]()
 * shows the picker of the current mode.
 */
abstract class m_2 : DialogFragment() {
    lateinit var B: Button

    lateinit var z: CheckableImageButton

    var o: Int = 0

    abstract fun k(): DateSelector<*>

    /** Shows the picker (calendar or text input) that matches [o]. */
    abstract fun o()

    /** Labels [toggle] with the mode a click switches to. */
    fun q(toggle: CheckableImageButton) {
        val label = if (o == 1) {
            R.string.mtrl_picker_toggle_to_calendar_input_mode
        } else {
            R.string.mtrl_picker_toggle_to_text_input_mode
        }
        toggle.contentDescription = toggle.context.getString(label)
    }
}
