/*
 * Parses the entered phone number against the selected extension's region, asks the account use
 * case whether it is already registered, and branches on the answer. Registration goes ahead only
 * when the number is unknown. A known number stores the arguments on the view model and navigates
 * to the phone-exists screen.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import app.registration.ActionShowPhoneNumberExist
import timber.log.Timber
import navigation.Direction
import results.PhoneDoesNotExist
import results.PhoneExists
import results.PhoneNumberError
import uitext.FormattedResource
import uitext.LabelValue

internal suspend fun RegistrationViewModel.registerWithPhoneCheckFlow(
    email: String,
    newsletterOptIn: Boolean
) {
    val phoneText = phoneTextLiveData

    val phone: Phonenumber.PhoneNumber = try {
        phoneNumberUtil.parse(phoneText.value, phoneExtension.value?.shortName)
    } catch (e: NumberParseException) {
        crashReporter.logHandledException(e)
        Timber.v(phoneText.value.toString())
        showErrorDialog(
            FormattedResource(2132083795)
        )
        return
    }

    loadingIndicator.setLoading(true)
    val checkResult = accountUseCase.checkPhoneNumber(phone)
    // The indicator is cleared before branching, so every result path leaves it off.
    loadingIndicator.setLoading(false)
    when (checkResult) {
        PhoneDoesNotExist -> {
            register(email, newsletterOptIn)
        }

        is PhoneNumberError -> {
            val message = checkResult.message?.let(::LabelValue)
            showErrorDialog(message)
        }

        is PhoneExists -> {
            this.phoneNumber = email
            phoneCheckResult = newsletterOptIn
            val action = ActionShowPhoneNumberExist(
                checkResult.phoneNumber,
                checkResult.maskedEmail,
                checkResult.tokenizedEmail
            )
            navigator.navigate(Direction(action))
        }
    }
}
