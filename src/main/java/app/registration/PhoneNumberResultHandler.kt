/*
 * Handles the activity result of a phone-number pick for RegistrationFragment, and handles a
 * failure of the task that started it. A success result is parsed by PhoneNumberExtractor and
 * written into the fragment's binding, and an analytics event is tracked. An empty result or a
 * failure goes to the view model's crash reporter.
 */
package app.registration

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import logging.LogHolder
import app.analytics.PhoneNumberSuggestionUsedEvent
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationFragment

/**
 * Класс для обработки результата извлечения номера телефона.
 */
class PhoneNumberResultHandler(private val fragment: RegistrationFragment) : ActivityResultCallback<ActivityResult>,
    OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        // Any exception, whether from requireActivity when the fragment is detached or from
        // extraction, becomes null. Null is then handled the same way as an empty number.
        val phoneNumber = runCatching {
            val activity = fragment.requireActivity()
            checkNotNull(activity)
            val phoneExtractor = PhoneNumberExtractor(activity, PhoneNumberExtractorFactory())
            phoneExtractor.extractPhoneNumber(result.data)
        }.getOrNull()

        if (phoneNumber.isNullOrEmpty()) {
            fragment.viewModel.crashReporter.report(IllegalArgumentException("Phone number was empty"))
        } else {
            // The extracted number is set into passwordInput, and the suggestion is counted only
            // on this path.
            with(fragment.binding) {
                passwordInput.setText(phoneNumber)
                val logPhoneSuggestionUsedEvent = PhoneNumberSuggestionUsedEvent.INSTANCE
                fragment.viewModel.analytics.track(logPhoneSuggestionUsedEvent)
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The exception is reported before the logger call, and nothing is shown to the user.
        fragment.viewModel.crashReporter.report(e)
        LogHolder.logger.log()
    }
}
