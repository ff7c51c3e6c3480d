/*
 * Holds an editable personal info form as one PersonalInfo value in personalInfoLiveData, and
 * applies name, gender and birth date edits as copies of it. The save button shows while that
 * value differs from a baseline, which comes from the personalInfo setter or else from the first
 * value observed. saveChanges checks the fields locally, then calls UpdatePersonalInfoUseCase in
 * viewModelScope while the loading indicator is on. It routes the result into per-field errors, a
 * general error, a failure message or a success event.
 */
package nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.profile.Gender
import com.brasario.models.user.profile.personalinfo.PersonalInfo
import events.ActionState
import kotlinx.coroutines.launch
import uitext.FormattedResource
import uitext.LabelValue
import loading.LoadingIndicator
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.usecase.UpdatePersonalInfoUseCase
import updates.UpdateFailure
import updates.UpdateSuccess
import updates.ValidationErrors

class PersonalInfoViewModel(
    private val useCase: UpdatePersonalInfoUseCase,
    private val loadingIndicator: LoadingIndicator
) : BaseViewModel() {

    /**
     * The baseline the form is compared against; it stays null until set through personalInfo or
     * taken from the first observed value.
     */
    private var originalInfo: PersonalInfo? = null

    val personalInfoLiveData = MediatorLiveData<PersonalInfo?>()

    /**
     * The info as the loaded profile has it, which cancel puts back into the form; each loaded
     * profile is also the new baseline for the save button.
     */
    var personalInfo: PersonalInfo? = null
        set(value) {
            field = value
            originalInfo = value
        }

    /**
     * This is recomputed only when the form value changes, so a new baseline shows at the next
     * edit rather than at once.
     */
    val showSaveButtonLiveData = personalInfoLiveData.map { it != originalInfo }

    val successEvent = MutableLiveData<ActionState<PersonalInfo>>()
    val firstName = MediatorLiveData<String>()
    val lastName = MediatorLiveData<String>()

    val generalError = MutableLiveData<ActionState<Int>>()
    /**
     * Each error field holds a FormattedResource from a local check, a LabelValue from a server
     * message, or null when the field is valid.
     */
    val firstNameError = MutableLiveData<Any?>()
    val lastNameError = MutableLiveData<Any?>()
    val birthDateError = MutableLiveData<Any?>()
    val genderError = MutableLiveData<Any?>()
    val updateFailureMessage = MutableLiveData<String?>()

    // Remembers the first loaded info so edits can be compared against it
    private val originalInfoObserver = Observer<PersonalInfo?> {
        // A null emission leaves the baseline unset, so the first non-null value becomes the
        // baseline.
        if (originalInfo == null) originalInfo = it
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        personalInfoLiveData.observeForever(originalInfoObserver)
        // Name edits are copied onto the current info, and while the info is null the edits are
        // dropped.
        personalInfoLiveData.addSource(firstName) {
            val value = personalInfoLiveData.value
            personalInfoLiveData.value = value?.copy(firstName = it)
        }

        personalInfoLiveData.addSource(lastName) {
            val value = personalInfoLiveData.value
            personalInfoLiveData.value = value?.copy(lastName = it)
        }
    }

    fun updateGender(gender: Gender?) {
        if(personalInfoLiveData.value?.gender != gender)
            personalInfoLiveData.value = personalInfoLiveData.value?.copy(gender = gender)
    }

    fun saveChanges() {
        // With no info loaded, save does nothing.
        personalInfoLiveData.value?.let { model ->
            firstNameError.value = null
            lastNameError.value = null
            birthDateError.value = null
            genderError.value = null
            updateFailureMessage.value = null

            fun hasError(input: String): Boolean {
                // A name needs at least three characters: "Al" counts 2 and fails, while "Ali"
                // passes.
                return !(input.count() > 2)
            }

            if (hasError(model.firstName)) {
                firstNameError.value = FormattedResource(R.string.nsi_first_name_error)
            }

            if (hasError(model.lastName)) {
                lastNameError.value = FormattedResource(R.string.nsi_last_name_error)
            }

            if (model.gender == null) {
                genderError.value = FormattedResource(R.string.nsi_gender_error)
            }

            if (model.birthDate == null) {
                birthDateError.value = FormattedResource(R.string.nsi_birth_date_error)
            }

            if (firstNameError.value == null && lastNameError.value == null && birthDateError.value == null &&
                genderError.value == null && updateFailureMessage.value == null
            ) {

                viewModelScope.launch {
                    loadingIndicator.setLoading(true)
                    val result = useCase.update(model)
                    loadingIndicator.setLoading(false)
                    when (result) {
                        is ValidationErrors -> {
                            // Server field messages replace local errors. A field the server did
                            // not name gets null, and the gender error is not touched.
                            firstNameError.value = result.firstName?.let { LabelValue(it) }
                            lastNameError.value = result.lastName?.let { LabelValue(it) }
                            birthDateError.value = result.birthDate?.let { LabelValue(it) }
                        }
                        is UpdateFailure -> {
                            val message = result.message
                            // Without a server message, a generic string resource is posted to
                            // generalError; otherwise the server's text is shown as it is.
                            if (message == null) {
                                generalError.value = ActionState(R.string.something_went_wrong)
                            } else {
                                updateFailureMessage.value = message
                            }
                        }
                        is UpdateSuccess -> successEvent.value = ActionState(result.data)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        personalInfoLiveData.removeObserver(originalInfoObserver)
    }
}
