package nl.brasario.auctionplatform.features.registration.presentation

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the registration fields; each change saves the form again, so it can be restored when
 * the user comes back to registration.
 */
class RegistrationTextWatcher(private val fragment: RegistrationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.triggerSaveRegistrationJob()
    }
}
