/*
 * Wraps a password field whose text, error and rule indicators are bound to a private
 * PasswordInputViewModel. Init inflates the layout and applies an optional hint from XML
 * attributes. On attach, the binding gets its lifecycle owner. Callers read or write the text
 * through password, show outside errors with setError, and receive validity through
 * setValidationListener.
 */
package com.brasario.components.ui.passwordinput

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.PasswordInputBinding
import ui.util.ViewUtils.Companion.setErrorText
import uitext.UiText
import views.inflateBinding

class PasswordInputComponent(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    private lateinit var binding: PasswordInputBinding
    private val viewModel = PasswordInputViewModel()

    /**
     * An unset value reads as an empty string; the setter assigns LiveData.value, so it must run
     * on the main thread.
     */
    var password: String
        get() = viewModel.password.value.orEmpty()
        set(value) {
            viewModel.password.value = value
        }

    init {
        inflateBinding(this, R.layout.component_password_input) { inflatedBinding: PasswordInputBinding ->
            binding = inflatedBinding
            inflatedBinding.viewModel = viewModel

            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PasswordInputStyleable,
                0,
                0
            )
            try {
                typedArray.getString(R.styleable.PasswordInputStyleable_passwordInputHint)?.let {
                    binding.inputLayoutPwd.hint = it
                }
            } finally {
                // Placed in finally so the styled attributes are released even if applying the
                // hint throws.
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The error and the rule indicators are live data of the component's own view model; they
        // follow the typed password while the screen that holds the component is alive.
        binding.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    fun setError(error: UiText?) {
        binding.inputLayoutPwd.setErrorText(error)
    }

    /**
     * Stored as the view model's onChange, which the error mapping calls with the validity of each
     * new value.
     */
    fun setValidationListener(listener: (Boolean) -> Unit) {
        viewModel.onChange = listener
    }
}
