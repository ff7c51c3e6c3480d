package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import app.lifecycle.SharedHelper
import loading.LoadingIndicator
import timber.log.Timber
import user.UserRepository
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import events.ActionState

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.brasario.models.common.user.IncompleteProfileType
import com.brasario.models.user.profile.UserProfile
import com.brasario.models.user.profile.personalinfo.PersonalInfo
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import verification.PhoneNumberInUse
import verification.PhoneFailure
import verification.PhoneSuccess
import verification.PhoneValidator
import results.PhoneNumberError
import verification.PhoneNumberIdentical
import results.PhoneDoesNotExist
import results.PhoneExists
import result.CodeRequestError
import updates.UpdateFailure
import updates.UpdateSuccess
import updates.ValidationErrors
import app.registration.ActionShowPhoneNumberExist
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.CheckPhoneNumberUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdatePhoneNumberUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.VerifyPhoneNumberUseCase.Result
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.usecase.UpdatePersonalInfoUseCase
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import nl.brasario.auctionplatform.features.user.usecase.RequestNewCodeUseCase
import navigation.Direction

class CompleteProfileViewModel(
    val authProvider: SharedHelper,
    private val userRepository: UserRepository,
    private val phoneCheckUseCase: UpdatePhoneNumberUseCase,
    private val emailCheckUseCase: PhoneValidator,
    val phoneValidator: PhoneValidator,
    val loadingIndicator: LoadingIndicator,
    val userUseCase: RequestNewCodeUseCase,
    private val personalInfoUseCase: UpdatePersonalInfoUseCase,
    private val phoneNumberUpdateUseCase: CheckPhoneNumberUseCase,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val navigator: NavigationController,
) : BaseViewModel() {
    var pendingName: String? = null

    val phoneInput = MediatorLiveData<String?>()

    val phoneExtension = MutableLiveData<PhoneExtension?>()

    // Re-validated whenever the number or its country prefix changes
    val phoneInputError = MediatorLiveData<UiText?>().apply {
        addSource(phoneInput) {
            value = validatePhoneNumber(it, phoneExtension.value)
        }
        addSource(phoneExtension) {
            value = validatePhoneNumber(phoneInput.value, it)
        }
    }

    /** The number a verification code is asked for (requestNewCodeBlock). */
    var phoneNumber = ""

    /** The number a verification code was texted to (requestNewCodeBlock): the sheet opens phone verification for it. */
    val codeSentEvent = MutableLiveData<ActionState<String>>()

    /** Why no verification code could be sent (requestNewCodeBlock). */
    val errorMessage = MutableLiveData<UiText?>()

    // A code that could not be sent: the sheet opens phone verification, where one can be requested again.
    val newCodeErrorEvent = errorMessage.map { ActionState(R.string.request_new_code_error_message) }

    val firstNameInput = MediatorLiveData<String?>()

    val lastNameInput = MediatorLiveData<String?>()

    val firstNameError = MutableLiveData<UiText?>()

    val lastNameError = MutableLiveData<UiText?>()

    val emailValue = MutableLiveData<String>()

    val nameIncompleteEvent = MutableLiveData<ActionState<Unit>>()

    val genericErrorEvent = MutableLiveData<ActionState<Int>>()

    /**
     * Starts disabled. Phone changes reach this flag only through validatePhoneNumber, which runs
     * from phoneInputError's sources, and MediatorLiveData sources fire only while phoneInputError
     * is observed.
     */
    val buttonEnabled = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(firstNameInput) {
            updateButtonEnabled()
        }
        addSource(lastNameInput) {
            updateButtonEnabled()
        }
    }
    val incompleteProfileType: LiveData<IncompleteProfileType?> =
        authProvider.getRepositoryData().map { data ->
            data?.let { IncompleteProfileType.of(it) }
        }.asLiveData()

    /** Set to the avatar view when it is tapped, for the screen to open the avatar picker from. */
    val showAvatarPicker = MutableLiveData<View>()

    /**
     * Fills the form with the signed-in user's names and phone number. The extension is the one
     * the number carries, NL when it carries none. Without a signed-in user the form stays empty.
     */
    fun setCurrentUserData() {
        viewModelScope.launch {
            val user = authProvider.getRepositoryData().first() ?: return@launch
            firstNameInput.value = user.firstName
            lastNameInput.value = user.lastName
            phoneExtension.value = phoneValidator.parseExtension(user.phoneNumber)
                ?.takeIf { it != PhoneExtension.NONE } ?: PhoneExtension.NL
            phoneInput.value = user.phoneNumber
        }
    }

    /**
     * Saves the parts of the profile that are still missing; with both missing, the name is saved
     * first. A profile that is already complete is reported and the sheet closes.
     */
    fun save() {
        viewModelScope.launch {
            when (incompleteProfileType.value) {
                IncompleteProfileType.NAME -> saveNameChanges()
                IncompleteProfileType.PHONE_NUMBER -> savePhoneNumberWithPhoneCheck()
                IncompleteProfileType.TOTALLY_INCOMPLETE -> {
                    saveNameChanges()
                    savePhoneNumberWithPhoneCheck()
                }
                null -> {
                    crashReporter.report(IllegalStateException("Trying to complete profile that doesn't need completing, aborting..."))
                    nameIncompleteEvent.value = ActionState(Unit)
                }
            }
        }
    }

    /**
     * Only Result.OTHER produces a visible error, so other non-valid results, such as empty input,
     * show no message but still keep the button disabled.
     */
    fun validatePhoneNumber(phone: String?, extension: PhoneExtension?): FormattedResource? {
        val error = when (phoneValidator.validatePhoneNumber(phone, extension?.shortName)) {
            Result.INVALID -> FormattedResource(R.string.common_phone_number_error)
            else -> null
        }
        // Phone input is not a source of buttonEnabled, so the button state is recomputed here on
        // every phone or prefix change.
        updateButtonEnabled()
        return error
    }

    fun updateButtonEnabled() {
        val hasFirstInput = !firstNameInput.value.isNullOrBlank()
        val hasLastInput = !lastNameInput.value.isNullOrBlank()
        // A blank number short-circuits before the validator is called; only Result.VALID counts.
        val isPhoneValid =
            !phoneInput.value.isNullOrBlank() && phoneValidator.validatePhoneNumber(
                phoneInput.value,
                phoneExtension.value?.shortName,
            ) == Result.VALID

        // Only the parts of the profile that are still missing have to be filled in
        buttonEnabled.value = when (incompleteProfileType.value) {
            IncompleteProfileType.NAME -> hasFirstInput && hasLastInput
            IncompleteProfileType.PHONE_NUMBER -> isPhoneValid
            IncompleteProfileType.TOTALLY_INCOMPLETE -> hasFirstInput && hasLastInput && isPhoneValid
            else -> false
        }
    }

    /**
     * Sends a verification code to [phoneNumber]: codeSentEvent on success, errorMessage (and so
     * newCodeErrorEvent) on a failure.
     */
    fun requestNewCode(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        viewModelScope.launch { requestNewCodeBlock() }
    }

    suspend fun savePhoneNumberWithPhoneCheck() {
        val fullPhoneNumber = try {
            // The country short name serves as the default region for numbers typed without an
            // international prefix.
            phoneNumberUtil.parse(phoneInput.value, phoneExtension.value?.shortName)
        } catch (ex: NumberParseException) {
            crashReporter.report(ex)
            Timber.v("Error parsing phone number $ex ${phoneInput.value}")
            genericErrorEvent.value = ActionState(R.string.common_phone_number_error)
            return
        }
        // The loading indicator covers only the in-use check; savePhoneNumberChanges manages its
        // own indicator.
        loadingIndicator.setLoading(true)
        val result = phoneNumberUpdateUseCase.checkPhoneNumber(fullPhoneNumber)
        loadingIndicator.setLoading(false)
        when (result) {
            PhoneDoesNotExist -> {
                savePhoneNumberChanges()
            }
            is PhoneExists -> run {
                val direction = ActionShowPhoneNumberExist(result.phoneNumber, result.maskedEmail, result.tokenizedEmail)
                navigator.navigate(Direction(direction))
            }
            is PhoneNumberError -> {
                // A null message clears any earlier field error instead of leaving it shown.
                phoneInputError.value = result.message?.let { LabelValue(it) }
            }
        }
    }

    /**
     * Saves the entered phone number without the in-use check, as the phone-number-exists sheet
     * does when the user keeps the number for this account.
     */
    fun savePhoneNumber() {
        viewModelScope.launch { savePhoneNumberChanges() }
    }

    suspend fun savePhoneNumberChanges() {
        // The number in international form, e.g. "+31612345678"; null when it cannot be parsed.
        val formatted = try {
            phoneNumberUtil.format(
                phoneNumberUtil.parse(phoneInput.value, phoneExtension.value?.shortName),
                PhoneNumberFormat.E164,
            )
        } catch (ex: NumberParseException) {
            null
        }
        // A number that cannot be formatted is shown as invalid and never sent.
        if (formatted == null) {
            phoneInputError.value = FormattedResource(R.string.common_phone_number_error)
            return
        }
        // A pending validation error blocks the update even when formatting succeeded.
        if (phoneInputError.value != null) {
            return
        }

        loadingIndicator.setLoading(true)
        // The in-use check was already done by savePhoneNumberWithPhoneCheck, so it is skipped
        // here.
        when (val result = phoneCheckUseCase.update(formatted, force = true)) {
            is PhoneNumberInUse -> {
                error("Override is always set to true, so this should not occur. The actual phone check happens in savePhoneNumberWithPhoneCheck()")
            }
            is PhoneSuccess -> {
                // The new number still has to be verified. Launched in viewModelScope, so the code
                // request is not tied to this suspend call.
                requestNewCode(result.unverifiedPhoneNumber)
            }
            is PhoneNumberIdentical -> {
                phoneInputError.value = LabelValue(result.phoneError)
            }
            is PhoneFailure -> {
                if (result.phoneError != null) {
                    phoneInputError.value = LabelValue(result.phoneError)
                } else {
                    phoneInputError.value = FormattedResource(R.string.common_phone_number_error)
                }
            }
        }
        loadingIndicator.setLoading(false)
    }

    suspend fun saveNameChanges() {
        // Null input becomes "", which then fails the length check below.
        val firstName = firstNameInput.value.orEmpty()
        val lastName = lastNameInput.value.orEmpty()

        // At least three characters are required, so "Al" is rejected and "Ann" passes. The first
        // name is checked first, so only one name error is shown at a time.
        if (firstName.length < 3) {
            firstNameError.value = FormattedResource(R.string.registration_validation_first_name_too_short)
            return
        }
        if (lastName.length < 3) {
            lastNameError.value = FormattedResource(R.string.registration_validation_last_name_too_short)
            return
        }
        loadingIndicator.setLoading(true)
        // Read before the update: it stores the new names, which can clear incompleteProfileType
        // before the result is handled.
        val typeBeforeUpdate = incompleteProfileType.value
        // A stored profile that is not a UserProfile yields null and is handled as an anonymous
        // profile below.
        val existingData = userRepository.getUserProfile() as? UserProfile
        val updatedProfile = existingData?.copy(
            firstName = firstName,
            lastName = lastName,
        )?: run {
            loadingIndicator.setLoading(false)
            genericErrorEvent.value = ActionState(R.string.api_error_unknown)
            crashReporter.report(AnonymousProfileException.instance)
            return
        }

        // Gender and birth date are copied from the stored profile so the update sends them back
        // unchanged next to the new names.
        val fieldsToUpdate = PersonalInfo(
            firstName = updatedProfile.firstName,
            lastName = updatedProfile.lastName,
            gender = updatedProfile.gender,
            birthDate = updatedProfile.birthDate,
        )
        val result = personalInfoUseCase.update(fieldsToUpdate)

        loadingIndicator.setLoading(false)
        when (result) {

            is UpdateFailure -> {
                if (result.message == null) {
                    genericErrorEvent.value = ActionState(R.string.api_error_unknown)
                } else {
                    firstNameError.value = LabelValue(result.message)
                }
            }
            is UpdateSuccess -> {
                // Only a profile missing just its name emits this event; a TOTALLY_INCOMPLETE
                // profile emits nothing here.
                if (typeBeforeUpdate == IncompleteProfileType.NAME) {
                    nameIncompleteEvent.value = ActionState(Unit)
                }
            }
            is ValidationErrors -> {
                // Each field is set or cleared on its own, so a null entry removes that field's
                // earlier error.
                firstNameError.value = result.firstName?.let { LabelValue(it) }
                lastNameError.value = result.lastName?.let { LabelValue(it) }
            }
        }
    }

}
