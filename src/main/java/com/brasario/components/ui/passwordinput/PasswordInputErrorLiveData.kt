package com.brasario.components.ui.passwordinput

import com.brasario.components.R
import uitext.FormattedResource
import uitext.UiText

/**
 * Maps the current text to an error message, and reports validity to the view model's listener as
 * a side effect.
 */
class PasswordInputErrorLiveData(
    private val viewModel: PasswordInputViewModel
) : (String) -> UiText? {
    override fun invoke(value: String): UiText? {
        // The listener hears about every change; only non-empty invalid input shows an error
        viewModel.onChange?.invoke(viewModel.isPasswordValid(value))

        return if (viewModel.isPasswordValid(value) || value.isEmpty()) {
            null
        } else FormattedResource(R.string.password_should_contain)
    }
}
