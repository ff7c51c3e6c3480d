/*
 * Backs the contact-info edit screen. The email and phone LiveData feed mediators that publish
 * inline error texts, and a private mediator tracks which field changed last so only the matching
 * save button shows. Save actions first check the current error value. They then call the update
 * use cases in viewModelScope, with the shared loading indicator switched on around each request,
 * and turn each result into an ActionState or an error text. A phone-in-use result leads to a
 * second lookup and navigation to the in-use sheet.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.CheckPhoneNumberUseCase
import nl.brasario.auctionplatform.features.account.usecase.VerifyEmailUseCase
import nl.brasario.auctionplatform.features.languageregion.usecase.AppRegion
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdateEmailUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdatePhoneNumberUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.VerifyPhoneNumberUseCase
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import results.PhoneDoesNotExist
import results.PhoneExists
import results.PhoneNumberError
import phoneinuse.PhoneInUseArgs
import navigation.Direction
import loading.LoadingIndicator
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import events.ActionState
import formatting.PhoneNumberFormatter
import verification.EmailFailure
import verification.EmailSuccess
import verification.PhoneValidator
import verification.PhoneFailure
import verification.PhoneNumberIdentical
import verification.PhoneNumberInUse
import verification.PhoneSuccess
import contact.ContactInfo

class ContactInfoViewModel(
    val updateEmailUseCase: UpdateEmailUseCase,
    val updatePhoneNumberUseCase: UpdatePhoneNumberUseCase,
    val verifyPhoneNumberUseCase: PhoneValidator,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val checkPhoneNumberUseCase: CheckPhoneNumberUseCase,
    val loadingIndicator: LoadingIndicator,
    private val navigator: NavigationController,
    val verifyEmailUseCase: VerifyEmailUseCase,
) : BaseViewModel() {
    lateinit var contactInfo: ContactInfo
    /**
     * The loaded contact info as LiveData, set together with [contactInfo] when the profile loads.
     */
    val contactInfoLiveData = MutableLiveData<ContactInfo>()
    /**
     * Holds the marker object of the last edited field, set by the sources added in init; only its
     * type is read.
     */
    private val inputChanges = MediatorLiveData<Any>()
    val phoneNumber = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    /**
     * Both flags map the same marker, so at most one is true; before any edit neither emits.
     */
    val showEmailSaveButton: LiveData<Boolean> = inputChanges.map { it is EmailInputChange }
    val showPhoneNumberSaveButton: LiveData<Boolean> = inputChanges.map { it is PhoneInputChange }

    // The default extension follows the app's region
    val phoneExtension = MediatorLiveData<PhoneExtension?>().apply {
        value = when (AppRegion.valueOf("DUTCH")) {
            AppRegion.DUTCH -> PhoneExtension.NL
            AppRegion.BELGIAN -> PhoneExtension.BE
            AppRegion.GERMAN -> PhoneExtension.DE
        }
    }
    val emailInputError = MediatorLiveData<UiText?>().apply {
        addSource(email) {
            value = if (it != null) {
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(it.trim()).matches()) {
                    FormattedResource(R.string.checkout_invalid_email_address)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
    /**
     * Recomputes when either the number or the extension changes, so picking another extension can
     * make the same digits invalid or valid again; with no number entered the error stays cleared.
     */
    val phoneInputError = MediatorLiveData<UiText?>().apply {
        addSource(phoneNumber) {
            value = if (it != null) {
                if (verifyPhoneNumber(phoneNumber.value!!, phoneExtension.value) != null) {
                    FormattedResource(R.string.checkout_invalid_phone_number)
                } else {
                    null
                }
            } else {
                null
            }
        }
        addSource(phoneExtension) {
            value = if (phoneNumber.value != null) {
                if (verifyPhoneNumber(phoneNumber.value!!, phoneExtension.value) != null) {
                    FormattedResource(R.string.checkout_invalid_phone_number)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Carry the saved email address and the saved, not yet verified, phone number.
     */
    val emailUpdateState = MutableLiveData<ActionState<String>>()
    val phoneUpdateState = MutableLiveData<ActionState<String>>()

    init {
        // Each edit records which field changed, which is all the two save-button flags read.
        inputChanges.addSource(phoneNumber) { inputChanges.value = PhoneInputChange }
        inputChanges.addSource(email) { inputChanges.value = EmailInputChange }
        // When the typed number starts with an extension's shortName, that extension is selected,
        // the first match in declaration order winning; a number with no known prefix leaves the
        // current extension as it is.
        phoneExtension.addSource(phoneNumber) { number ->
            PhoneExtension.values()
                .firstOrNull { number?.startsWith(it.shortName) == true }
                ?.let { phoneExtension.value = it }
        }
    }

    /**
     * Saves only while no email error is set, read when the coroutine starts; the address is
     * trimmed, as the validator trims it before matching.
     */
    fun updateEmail(email: String) {
        viewModelScope.launch {
            if (emailInputError.value == null) {
                val formattedEmail = email.trim()
                updateEmailRequest(formattedEmail)
            }
        }
    }

    /**
     * Formats the entered number with the selected extension first; a null result sets the
     * invalid-number text and sends nothing. The request runs only if no phone error is set, and
     * force is passed on unchanged.
     */
    fun updatePhoneNumber(force: Boolean) {
        val formattedNumber = phoneNumberFormatter.formatNumber(
            phoneNumber.value, phoneExtension.value?.shortName
        )
        if (formattedNumber != null) {
            if (phoneInputError.value == null) {
                viewModelScope.launch {
                    updatePhoneNumberRequest(formattedNumber, force)
                }
            }
        } else {
            phoneInputError.value = FormattedResource(R.string.checkout_invalid_phone_number)
        }
    }

    /**
     * The update use case turns network and HTTP errors into EmailFailure, so those paths still
     * switch the loading indicator off.
     */
    private suspend fun updateEmailRequest(email: String) {
        loadingIndicator.setLoading(true)
        // An accepted address is published through emailUpdateState; a failure only sets the
        // inline error and leaves that state untouched.
        when (val result = updateEmailUseCase.update(email)) {
            is EmailSuccess -> emailUpdateState.value = ActionState(result.unverifiedEmail)
            // A failure without a server message falls back to the generic invalid-email text.
            is EmailFailure -> emailInputError.value = result.emailError?.let { LabelValue(it) }
                ?: FormattedResource(R.string.checkout_invalid_email_address)
        }
        loadingIndicator.setLoading(false)
    }

    private suspend fun updatePhoneNumberRequest(shortNumber: String, force: Boolean) {
        loadingIndicator.setLoading(true)
        val phoneNumber = shortNumber
        // The in-use branch awaits the follow-up lookup, so the loading indicator stays on until
        // navigation or its error is done.
        when (val result = updatePhoneNumberUseCase.update(phoneNumber, force)) {
            is PhoneSuccess -> phoneUpdateState.value = ActionState(result.unverifiedPhoneNumber)
            is PhoneNumberIdentical -> phoneInputError.value =
                FormattedResource(R.string.contactinfo_update_phonenumber_error_isidentical)
            is PhoneNumberInUse -> {
                navigateToPhoneAlreadyInUseSheet()
            }
            is PhoneFailure -> phoneInputError.value = result.phoneError?.let { LabelValue(it) }
                ?: FormattedResource(R.string.checkout_invalid_phone_number)
        }
        loadingIndicator.setLoading(false)
    }

    /**
     * Looks up the account that owns the number as typed, not the formatted one sent to the
     * update, with empty strings for an unset number or extension. PhoneExists opens the in-use
     * sheet with its number, masked email and tokenized email; a lookup error sets the
     * invalid-number text.
     */
    suspend fun navigateToPhoneAlreadyInUseSheet() {
        val phoneNumber = phoneNumber.value
        val extension = phoneExtension.value

        when (val result = checkPhoneNumberUseCase.checkPhoneNumber(
            phoneNumber.orEmpty(),
            extension?.shortName.orEmpty()
        )) {
            is PhoneExists -> navigator.navigate(
                Direction(
                    PhoneInUseArgs(
                        phoneNumber = result.phoneNumber,
                        maskedEmail = result.maskedEmail,
                        tokenizedEmail = result.tokenizedEmail
                    )
                )
            )
            // Reached only if the lookup says the number is unregistered, which contradicts the
            // in-use result that led here.
            PhoneDoesNotExist -> throw IllegalStateException("This method should only be called when we know the phone number is already registered to another account")
            is PhoneNumberError -> phoneInputError.value =
                FormattedResource(R.string.checkout_invalid_phone_number)
        }
    }

    /**
     * Gives the invalid-number text only when the validator answers INVALID; any other answer
     * returns null, which the error mediators read as no error.
     */
    fun verifyPhoneNumber(number: String, extension: PhoneExtension?): FormattedResource? {
        return when (verifyPhoneNumberUseCase.validatePhoneNumber(number, extension?.shortName)) {
            VerifyPhoneNumberUseCase.Result.INVALID -> FormattedResource(R.string.checkout_invalid_phone_number)
            else -> null
        }
    }

}

private object EmailInputChange
private object PhoneInputChange
