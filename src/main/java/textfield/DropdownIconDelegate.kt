package textfield

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * The end icon of a dropdown field: a click opens the list of choices, or closes it when it is
 * open.
 */
class DropdownIconDelegate(textInputLayout: TextInputLayout) : EndIconDelegate(textInputLayout) {
    fun onIconClick() {
        // Only an AutoCompleteTextView has a dropdown; any other field ignores the click.
        val field = editText as? AutoCompleteTextView ?: return
        if (field.isPopupShowing) {
            field.dismissDropDown()
        } else {
            field.requestFocus()
            field.showDropDown()
        }
        refreshIconState()
    }
}
