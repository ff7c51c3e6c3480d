/*
 * Backs the registration screen: the field LiveData mirror the form stored in
 * RegistrationRepository, the error LiveData derive empty-field messages from them, and a combined
 * flag tracks whether all three required fields are filled. Edits are saved through a cancellable
 * delayed job. register parses the phone number to international form, validates the mail address
 * and calls the register use case. On success it refreshes feature settings, clears the stored
 * form and navigates back to login, and any failure ends in the shared error dialog.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import tracking.Analytics
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.Job
import dialog.DialogButton
import dialog.DialogData
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.CheckPhoneNumberUseCase
import nl.brasario.auctionplatform.features.languageregion.usecase.AppRegion
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm
import nl.brasario.auctionplatform.features.user.usecase.UserRegisterUseCase
import repository.RegistrationRepository
import navigation.Direction
import result.RegisterError
import result.RegisterSuccess
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import timber.log.Timber
import validation.MailAddressValidator
import validation.ValidationSuccess

class RegistrationViewModel(
    val mailAddressValidator: MailAddressValidator,
    private val registerUserUseCase: UserRegisterUseCase,
    val phoneNumberUtil: PhoneNumberUtil,
    val loadingIndicator: LoadingIndicator,
    val dialogController: DialogController,
    val registrationRepository: RegistrationRepository,
    val accountUseCase: CheckPhoneNumberUseCase,
    val navigator: NavigationController,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
    val analytics: Analytics
) : BaseViewModel() {

    /**
     * Must be assigned before register runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mailAddress: String

    var phoneCheckResult: Boolean? = null
    /**
     * Only isFormValid reads this flag, and the LiveData-based validation ignores it.
     */
    var canSubmit: Boolean = false
    var phoneNumber: String? = null

    // Single LiveData of the stored form shared by all field LiveData below
    private val registrationFormLiveData = registrationRepository.flow.asLiveData()

    /**
     * Emits only when the stored first name differs from the current value, so a change to another
     * field of the stored form does not re-emit the same name to observers.
     */
    val nameTextLiveData = MediatorLiveData<String?>().apply {
        addSource(registrationFormLiveData) { form ->
            if (form.firstName != value) value = form.firstName
        }
    }
    /**
     * Null means the field is valid, and both a null and an empty name map to the same empty-field
     * message.
     */
    val nameErrorLiveData = nameTextLiveData.map { name ->
        return@map when {
            name == null -> FormattedResource(R.string.inputAccountTextFieldEmptyErrorMessage)
            name.isEmpty() -> FormattedResource(R.string.inputAccountTextFieldEmptyErrorMessage)
            else -> null
        }
    }

    val lastNameTextLiveData = MediatorLiveData<String?>().apply {
        addSource(registrationFormLiveData) { form ->
            if (form.lastName != value) value = form.lastName
        }
    }
    val lastNameErrorLiveData = lastNameTextLiveData.map { lastName ->
        return@map when {
            lastName == null -> FormattedResource(R.string.inputAccountTextFieldEmptyErrorMessage)
            lastName.isEmpty() -> FormattedResource(R.string.inputAccountTextFieldEmptyErrorMessage)
            else -> null
        }
    }

    val phoneTextLiveData = MediatorLiveData<String?>().apply {
        addSource(registrationFormLiveData) { form ->
            if (form.phoneNumber != value) value = form.phoneNumber
        }
    }
    val phoneErrorLiveData = phoneTextLiveData.map { phone ->
        return@map when {
            phone == null -> FormattedResource(R.string.inputPasswordTextFieldEmptyErrorMessage)
            phone.isEmpty() -> FormattedResource(R.string.inputPasswordTextFieldEmptyErrorMessage)
            else -> null
        }
    }
    /**
     * Recomputed whenever any of the three error LiveData emits. Each source checks its own error
     * through isValid and reads the other fields' current values, so the flag is true only when
     * all errors are null and all three texts are non-empty. As MediatorLiveData sources, these
     * run only while this LiveData has an active observer.
     */
    val isAllInputValidLiveData = MediatorLiveData<Boolean>().apply {
        addSource(nameErrorLiveData) { isValid ->
            value = isValid == null &&
                    nameTextLiveData.value?.isNotEmpty() == true &&
                    lastNameErrorLiveData.value == null &&
                    lastNameTextLiveData.value?.isNotEmpty() == true &&
                    phoneErrorLiveData.value == null &&
                    phoneTextLiveData.value?.isNotEmpty() == true
        }
        addSource(lastNameErrorLiveData) { isValid ->
            value = isValid == null &&
                    nameTextLiveData.value?.isNotEmpty() == true &&
                    nameErrorLiveData.value == null &&
                    lastNameTextLiveData.value?.isNotEmpty() == true &&
                    phoneErrorLiveData.value == null &&
                    phoneTextLiveData.value?.isNotEmpty() == true
        }
        addSource(phoneErrorLiveData) { isValid ->
            value = isValid == null &&
                    nameTextLiveData.value?.isNotEmpty() == true &&
                    nameErrorLiveData.value == null &&
                    lastNameTextLiveData.value?.isNotEmpty() == true &&
                    lastNameErrorLiveData.value == null &&
                    phoneTextLiveData.value?.isNotEmpty() == true
        }
    }

    val newsletterLiveData = MediatorLiveData<Boolean?>().apply {
        addSource(registrationFormLiveData) { form ->
            if (form.newsletterOption != value) value = form.newsletterOption
        }
    }

    val headerText = MutableLiveData<UiText>(FormattedResource(R.string.registrationHeaderText))

    val footerText = MutableLiveData<UiText>(FormattedResource(R.string.registrationFooterText))

    /**
     * AppRegion.valueOf("DUTCH") resolves to DUTCH, so the extension starts as PhoneExtension.NL.
     * The when is used as an expression without else, so a new AppRegion constant needs its own
     * branch here.
     */
    val phoneExtension = MutableLiveData(
        when (AppRegion.valueOf("DUTCH")) {
            AppRegion.DUTCH -> PhoneExtension.NL
            AppRegion.BELGIAN -> PhoneExtension.BE
            AppRegion.GERMAN -> PhoneExtension.DE
        }
    )

    /**
     * The password is passed unchanged to registerUser, and newsletterCheckBoxValue becomes
     * isMarketing.
     */
    suspend fun register(password: String, newsletterCheckBoxValue: Boolean) {
        val internationalPhoneNumber: String

        try {
            val phoneNumberInput = phoneTextLiveData.value
            // Uses the extension's shortName as the default region, so a number without a country
            // prefix is read as a national number of that region.
            val numberProto = phoneNumberUtil.parse(phoneNumberInput, phoneExtension.value?.shortName)
            // Rebuilds international text from the parsed parts. For example, 0612345678 with
            // region NL parses to country code 31 and national number 612345678, which gives
            // +31612345678.
            internationalPhoneNumber = "+${numberProto.countryCode}${numberProto.nationalNumber}"
        } catch (exception: NumberParseException) {
            crashReporter.record(exception)
            Timber.v("Phone number: ${phoneTextLiveData.value}")
            showErrorDialog(FormattedResource(R.string.registrationPhoneError))
            return
        }

        // Any result other than ValidationSuccess shows the generic error dialog without calling
        // the use case, and the success's address is what goes out as brasarioPlatform.
        when (val address = mailAddressValidator.validate()) {
            is ValidationSuccess -> {
                loadingIndicator.setLoading(true)
                val email = mailAddress
                val name = nameTextLiveData.value.orEmpty()
                val lastName = lastNameTextLiveData.value.orEmpty()
                val newsletter = newsletterCheckBoxValue

                when (val resultUserModel =
                    registerUserUseCase.registerUser(
                        firstname = name,
                        lastname = lastName,
                        email = email,
                        password = password,
                        phoneNumber = internationalPhoneNumber,
                        isMarketing = newsletter,
                        brasarioPlatform = address.address
                    )) {
                    is RegisterSuccess -> {
                        // Feature settings are fetched before the loading indicator is cleared, so
                        // the indicator stays visible while this call suspends.
                        getFeatureSettingsUseCase.getFeatureSettings(false)
                        loadingIndicator.setLoading(false)
                        // Clear the stored form once the account has been created
                        registrationRepository.updateRegistrationForm(
                            RegistrationForm()
                        )
                        // Runs after the stored form has been reset to a default RegistrationForm,
                        // so the field LiveData pick up the reset values through the repository
                        // flow.
                        navigator.navigate(Direction(RegistrationDirections.actionRegistrationBackToLogin()))
                    }

                    is RegisterError -> {
                        loadingIndicator.setLoading(false)
                        // A null errorMessage yields a null UiText, which showErrorDialog replaces
                        // with the generic server error.
                        showErrorDialog(resultUserModel.errorMessage?.let { LabelValue(it) })
                    }
                }
            }

            else -> {
                showErrorDialog()
            }
        }
    }

    /**
     * Checks the same conditions as isAllInputValidLiveData plus canSubmit, reading each
     * LiveData's value at call time.
     */
    fun isFormValid() =
        canSubmit &&
                nameErrorLiveData.value == null &&
                lastNameErrorLiveData.value == null &&
                phoneErrorLiveData.value == null &&
                nameTextLiveData.value?.isNotEmpty() == true &&
                lastNameTextLiveData.value?.isNotEmpty() == true &&
                phoneTextLiveData.value?.isNotEmpty() == true

    /**
     * Holds the pending delayed save so the next trigger can cancel it, and because it runs in
     * viewModelScope it is also cancelled when the ViewModel is cleared.
     */
    var job: Job? = null

    /**
     * Saves the form one second after the last change; a newer change cancels the pending save.
     */
    fun triggerSaveRegistrationJob() {
        job?.cancel()
        job = viewModelScope.launch { saveRegistrationAfterDelay() }
    }

    /**
     * Checks the phone number with the server before registering; a number already in use leads
     * to the phone-number-exists screen.
     */
    fun registerWithPhoneCheck(password: String, newsletterOptIn: Boolean) {
        viewModelScope.launch { registerWithPhoneCheckFlow(password, newsletterOptIn) }
    }

    fun registerSkipPhoneCheck() {
        val phone = phoneNumber
        val checkResult = phoneCheckResult
        // phoneNumber and phoneCheckResult hold the password and newsletter choice kept when the
        // phone check found the number in use; the user chose to register anyway.
        viewModelScope.launch {
            // If either kept value is missing, nothing is registered and the generic error dialog
            // is shown instead.
            if (phone != null && checkResult != null) register(phone, checkResult) else showErrorDialog()
        }
    }

    /**
     * Without an argument the message falls back to the generic server error, and the OK button's
     * action is empty.
     */
    fun showErrorDialog(errorText: UiText? = null) {
        dialogController.show(
            DialogData(
                title = FormattedResource(R.string.oopsTitle),
                message = errorText ?: FormattedResource(R.string.dialogGenericServerError),
                buttons = listOf(DialogButton(FormattedResource(R.string.ok)) {}),
            )
        )
    }
}
