package textfield

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The behaviour behind the end icon of a [TextInputLayout]: the field it acts on and the redraw of
 * the icon after a click changed that field.
 */
abstract class EndIconDelegate(val textInputLayout: TextInputLayout) {
    /** Null until the layout has its EditText. */
    val editText: EditText?
        get() = textInputLayout.editText

    /** Redraws the end icon so it matches the field again, for example its checked state. */
    open fun refreshIconState() {
        textInputLayout.refreshEndIconDrawableState()
    }
}
