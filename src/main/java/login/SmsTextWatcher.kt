/*
 * Watches the SMS code field after each edit. It publishes whether the text has exactly four
 * characters. On reaching four, it starts one confirmation and hides the keyboard, unless a
 * confirmation is already running.
 */
package login

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding2.PhoneVerifyBindingBase
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import ui.util.ViewUtils

class SmsTextWatcher(val fragment: PhoneVerifyFragment, val binding: PhoneVerifyBindingBase) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val str = editable.toString()
        val isValid = str.length == 4
        fragment.viewModel.smsCodeIsValid.setValue(isValid)

        // The confirmingSmsCode check keeps an edit made during a running confirmation from
        // sending the code again.
        if (str.length == 4 && !fragment.viewModel.confirmingSmsCode) {
            fragment.viewModel.confirmSMSConfirmationCode(str)
            with(ViewUtils) { binding.codeInput.hideKeyboard() }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
