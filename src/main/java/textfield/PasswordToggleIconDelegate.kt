package textfield

import android.text.method.PasswordTransformationMethod
import com.google.android.material.textfield.TextInputLayout

/**
 * The end icon that shows or masks a password field. The icon is checked while the password is
 * shown in plain text.
 */
class PasswordToggleIconDelegate(textInputLayout: TextInputLayout) : EndIconDelegate(textInputLayout) {
    override fun refreshIconState() {
        textInputLayout.isEndIconCheckable = true
        textInputLayout.setEndIconActivated(editText?.transformationMethod !is PasswordTransformationMethod)
        super.refreshIconState()
    }
}
