/*
 * Handles the keyboard's done action for three screens, picked by mode. The password screen logs
 * in, the phone verify screen confirms a four-character code, and any other mode checks the login
 * email. Login and password also send a click event to analytics.
 */
package login

import app.analytics.ClickEvent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import base.BaseFragment
import nl.brasario.auctionplatform.features.login.password.presentation.PasswordFragment
import nl.brasario.auctionplatform.features.login.presentation.LoginFragment
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment

/**
 * mode must match the fragment's real type: PASSWORD needs a PasswordFragment, PHONE_VERIFY a
 * PhoneVerifyFragment, any other value a LoginFragment, or the cast throws ClassCastException.
 */
class EditorActionHandler(val fragment: BaseFragment, val mode: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            PASSWORD -> {
                with(fragment as PasswordFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        viewModel.login()
                        viewModel.analyticsTracker.trackEvent(ClickEvent("Login", "LoginButtonNormal"))
                        // Returning true consumes the action, and false leaves it to the default
                        // editor handling.
                        return true
                    }
                    return false
                }
            }
            PHONE_VERIFY -> {
                with(fragment as PhoneVerifyFragment) {
                    val text = v.text.toString()
                    // A three- or five-character code returns false here, so nothing is confirmed.
                    if (actionId == EditorInfo.IME_ACTION_DONE && text.length == 4) {
                        viewModel.confirmSMSConfirmationCode(text)
                        return true
                    }
                    return false
                }
            }
            // Any other mode is the login screen
            else -> {
                with(fragment as LoginFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        viewModel.checkEmail()
                        viewModel.analyticsTracker.trackEvent(ClickEvent("NewRegistrationFlow", "LoginOrRegister"))
                        return true
                    }
                    return false
                }
            }
        }
    }

    companion object {
        const val PHONE_VERIFY = 0
        const val PASSWORD = 1
    }
}
