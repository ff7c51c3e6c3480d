package textfield

import com.google.android.material.textfield.TextInputLayout

/**
 * The end icon that clears the field. The icon shows only while the field holds text.
 */
class ClearTextIconDelegate(textInputLayout: TextInputLayout) : EndIconDelegate(textInputLayout) {
    override fun refreshIconState() {
        textInputLayout.isEndIconVisible = !editText?.text.isNullOrEmpty()
        super.refreshIconState()
    }
}
