/*
 * Routes clicks on the registration form to the fragment's view model, with one listener instance
 * per action code. Submit reads the password and the terms box and asks for registration. A click
 * on the terms box triggers the save job. Any other code opens the extension picker.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import android.view.View

// Click actions dispatched by RegistrationClickListener
const val TERMS_CLICK = 0
const val SUBMIT_CLICK = 1
const val PHONE_PREFIX_CLICK = 2

class RegistrationClickListener(
    private val fragment: RegistrationFragment,
    private val actionType: Int,
): View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            SUBMIT_CLICK -> {
                fragment.viewModel.run {
                    val password = fragment.binding.passwordComponent.password
                    val termsChecked = fragment.binding.termsCheckBox.isChecked
                    registerWithPhoneCheck(password, termsChecked)
                }
            }
            TERMS_CLICK -> {
                fragment.viewModel.run {
                    triggerSaveRegistrationJob()
                }
            }
            else -> {
                fragment.run {
                    extensionPicker.show(viewModel.phoneExtension.value) {
                        viewModel.phoneExtension.value = it
                        // Assigning the phone text its own value makes the live data emit again,
                        // so its observers run with the new extension in place.
                        viewModel.phoneTextLiveData.apply { value = value }
                    }
                }
            }
        }
    }
}
