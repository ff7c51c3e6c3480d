/*
 * Offers the system phone-number hint picker when the field it listens to gains focus. On focus it
 * asks a SignInClient for a hint intent. On success the fragment's launcher starts that intent and
 * an analytics event is tracked. A failed request goes to PhoneNumberResultHandler. The fragment
 * must have registered its launcher in onCreate before any focus arrives.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import android.view.View
import app.analytics.PhoneNumberSuggestionShownEvent
import app.registration.PhoneNumberResultHandler
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import androidx.activity.result.IntentSenderRequest
import logging.Logger

class PhoneHintFocusListener(private val fragment: RegistrationFragment): View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()
            val signInClient: SignInClient = Identity.getSignInClient(fragment.requireActivity())

            // The request runs asynchronously, so the listener below is cleared at once, before
            // this task finishes.
            signInClient.getPhoneNumberHintIntent(request)
                .addOnSuccessListener {
                    // Launching or tracking can throw here; the error is reported and logged
                    // rather than escaping the success callback.
                    try {
                        fragment.phoneNumberHintIntentResultLauncher.launch(IntentSenderRequest.Builder(it).build())

                        fragment.viewModel.apply {
                            analytics.track(PhoneNumberSuggestionShownEvent.INSTANCE)
                        }
                    } catch (throwable: Throwable) {
                        fragment.viewModel.crashReporter.report(throwable)
                        Logger.log(throwable)
                    }
                }
                .addOnFailureListener(PhoneNumberResultHandler(fragment))
            // The hint is offered only on the first focus
            fragment.binding.passwordInput.onFocusChangeListener = null
        }
    }
}
