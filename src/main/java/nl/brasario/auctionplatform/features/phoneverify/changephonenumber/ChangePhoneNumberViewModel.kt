/*
 * Holds the phone number and extension being edited on the change-number sheet, validates them,
 * submits the update and reports outcomes as navigation events or input errors. Each change to the
 * number or the extension is run through the validator, which sets both the error text and whether
 * submit is enabled. updatePhoneNumber formats the number and calls the update use case, then
 * branches: success emits the unverified number, "in use" looks up the owning account and
 * navigates to a sheet, an identical number requests a new code, and a failure shows an error.
 * setPhoneNumber must run before an identical-number result, because requestNewCode reads the
 * lateinit phoneNumber field.
 */
package nl.brasario.auctionplatform.features.phoneverify.changephonenumber

import events.ActionState
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import phoneverify.args.ActionChangeNumberToPhoneNumberExistsSheet
import formatting.PhoneNumberFormatter
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import navigation.Direction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.CheckPhoneNumberUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdatePhoneNumberUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.VerifyPhoneNumberUseCase
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import nl.brasario.auctionplatform.features.user.usecase.RequestNewCodeUseCase
import result.CodeRequestError
import result.CodeRequestSuccess
import results.PhoneDoesNotExist
import results.PhoneExists
import results.PhoneNumberError
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import verification.PhoneFailure
import verification.PhoneNumberIdentical
import verification.PhoneNumberInUse
import verification.PhoneSuccess
import verification.PhoneValidator

/**
 * ViewModel used for the [ChangePhoneNumberSheet]. Validates the entered phone number, updates it and emits
 * navigation events for the sheet.
 */
class ChangePhoneNumberViewModel(
    private val updatePhoneNumberUseCase: UpdatePhoneNumberUseCase,
    private val phoneExtensionMapper: PhoneValidator,
    private val phoneNumberRepository: PhoneValidator,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val loadingIndicator: LoadingIndicator,
    private val userUseCase: RequestNewCodeUseCase,
    private val accountUseCase: CheckPhoneNumberUseCase,
    private val navigator: NavigationController,
) : BaseViewModel() {

    /**
     * Set only by setPhoneNumber and read by requestNewCode, which throws if this was never set.
     */
    private lateinit var phoneNumber: String

    val phoneNumberLiveData = MediatorLiveData<String?>()

    internal val phoneExtensionLiveData = MutableLiveData<PhoneExtension>(PhoneExtension.NL)

    // Re-validates the input whenever the number or the extension changes
    val phoneInputErrorLiveData = MediatorLiveData<UiText?>().apply {
        addSource(phoneNumberLiveData) {
            value = validatePhoneNumber(phoneNumber = it, phoneExtension = phoneExtensionLiveData.value)
        }
        addSource(phoneExtensionLiveData) {
            value = validatePhoneNumber(phoneNumber = phoneNumberLiveData.value, phoneExtension = it)
        }
    }

    val isSubmitEnabled = MutableLiveData(true)

    private fun validatePhoneNumber(phoneNumber: String?, phoneExtension: PhoneExtension?): FormattedResource? {
        val phoneNumberStatus = phoneNumberRepository.validatePhoneNumber(
            phoneNumber,
            phoneExtension?.shortName
        )
        return when (phoneNumberStatus) {
            VerifyPhoneNumberUseCase.Result.INVALID -> FormattedResource(R.string.generic_phone_invalid)
            else -> null
        }.also {
            // Example: an INVALID status yields generic_phone_invalid and disables submit, while
            // any other status clears the error and enables it. Errors set elsewhere do not touch
            // this flag.
            isSubmitEnabled.value = it == null
        }
    }

    val navigationEvents = MutableLiveData<ActionState<String>>()

    private suspend fun navigateToPhoneAlreadyInUseSheet() {
        val phoneNumber = phoneNumberLiveData.value
        val phoneExtension = phoneExtensionLiveData.value
        // Missing values are sent as empty strings, not null.
        val result = accountUseCase.checkPhoneNumber(
            phoneNumber = phoneNumber.orEmpty(),
            region = phoneExtension?.shortName.orEmpty()
        )
        when (result) {
            is PhoneExists -> {
                val args = ActionChangeNumberToPhoneNumberExistsSheet(
                    phoneNumber = result.phoneNumber,
                    maskedEmail = result.maskedEmail,
                    tokenizedEmail = result.tokenizedEmail
                )
                navigator.navigate(Direction(args))
            }
            // Throws IllegalStateException if the account check reports the number as
            // unregistered.
            PhoneDoesNotExist ->
                error("This method should only be called when we know the phone number is already registered to another account")
            is PhoneNumberError ->
                phoneInputErrorLiveData.value = FormattedResource(R.string.registration_sign_in_flow_error)
        }
    }

    internal fun updatePhoneNumber(sendCode: Boolean) {
        // A null from the formatter sets the invalid-number error and returns before any coroutine
        // or loading state starts.
        val phoneNumber = phoneNumberFormatter.formatNumber(phoneNumberLiveData.value, phoneExtensionLiveData.value?.shortName)
            ?: run {
                phoneInputErrorLiveData.value = FormattedResource(R.string.generic_phone_invalid)
                return
            }

        // Any error already shown blocks the update. That error may come from validation or from
        // an earlier failed attempt.
        if (phoneInputErrorLiveData.value == null) {
            viewModelScope.launch {
                loadingIndicator.setLoading(true)

                // On success, the emitted value is the unverified number returned by the use case,
                // not the locally formatted one.
                when (val updateState = updatePhoneNumberUseCase.update(phoneNumber, sendCode)) {
                    is PhoneSuccess -> navigationEvents.value = ActionState(updateState.unverifiedPhoneNumber)
                    is PhoneNumberInUse -> navigateToPhoneAlreadyInUseSheet()
                    is PhoneFailure -> {
                        phoneInputErrorLiveData.value = when (val error = updateState.phoneError) {
                            // A failure with no message from the use case falls back to the
                            // generic invalid-number text.
                            null -> FormattedResource(R.string.generic_phone_invalid)
                            else -> LabelValue(error)
                        }
                    }
                    is PhoneNumberIdentical -> requestNewCode()
                }
                // requestNewCode runs in its own coroutine, so the indicator may be cleared here
                // while that request is still running. Its coroutine sets loading to true again.
                loadingIndicator.setLoading(false)
            }
        }
    }

    private fun requestNewCode() {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            // Sends the number exactly as passed to setPhoneNumber, not the formatted number.
            val result = userUseCase.request(phoneNumber)
            loadingIndicator.setLoading(false)
            when (result) {
                // The emitted value is that raw number, so both success paths lead to the same
                // navigation observer.
                CodeRequestSuccess -> navigationEvents.value = ActionState(phoneNumber)
                is CodeRequestError -> phoneInputErrorLiveData.value = result.errorMessage?.let { LabelValue(it) }
                    ?: FormattedResource(R.string.sfc_default_api_error)
            }
        }
    }

    internal fun setPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            val phoneExtension = phoneExtensionMapper.parseExtension(phoneNumber)
            // An extension that cannot be parsed becomes NONE, so the extension value never
            // becomes null here. It is assigned before the number, so validation first runs with
            // the new extension and the previous number, then again with both new values.
            phoneExtensionLiveData.value = phoneExtension ?: PhoneExtension.NONE
            phoneNumberLiveData.value = phoneNumber
            this@ChangePhoneNumberViewModel.phoneNumber = phoneNumber
        }
    }
}
