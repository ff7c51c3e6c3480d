/*
 * Holds the edit-password form as LiveData fields. showSaveButton is recomputed from both password
 * fields whenever either one changes. Any edit to the current password clears apiError through an
 * observer that is registered in init and removed in onCleared. reset returns the form to its
 * empty state.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import events.ActionState
import loading.LoadingIndicator
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.sections.editpassword.usecase.UpdatePasswordUseCase
import uitext.UiText

class EditPasswordViewModel(
    val useCase: UpdatePasswordUseCase,
    val loadingIndicator: LoadingIndicator
) : BaseViewModel() {

    val currentPassword = MutableLiveData<String>()

    val newPassword = MutableLiveData<String>()

    val showSaveButton = MediatorLiveData<Boolean>()

    val apiError = MutableLiveData<String?>()

    val passwordErrors = MutableLiveData<ActionState<UiText?>>()

    val newPasswordError = MutableLiveData<ActionState<Int>>()

    val validationError = MutableLiveData<ActionState<Unit>>()

    val updateResult = MutableLiveData<ActionState<Unit>>()

    val currentPasswordObserver = Observer<String> {
        apiError.value = null
    }

    init {
        with(showSaveButton) {
            // Each source combines the value that changed with the other field's current value, so
            // the button shows only when both fields are non-blank. For example, a current
            // password of "abc" with a null new password gives false.
            addSource(currentPassword) { password ->
                value = !newPassword.value.isNullOrBlank() && !password.isNullOrBlank()
            }

            addSource(newPassword) { password ->
                value = !currentPassword.value.isNullOrBlank() && !password.isNullOrBlank()
            }
        }

        // observeForever is not tied to a lifecycle, so this observer stays attached until
        // onCleared removes it.
        currentPassword.observeForever(currentPasswordObserver)
    }

    var submitted = false

    /**
     * Setting both fields to "" also fires currentPasswordObserver and both showSaveButton
     * sources, so the button ends up false.
     */
    fun reset() {
        currentPassword.value = ""
        apiError.value = null
        newPassword.value = ""
        passwordErrors.value = ActionState(null)
        submitted = false
        updateResult.value = ActionState(Unit)
    }

    override fun onCleared() {
        super.onCleared()

        currentPassword.removeObserver(currentPasswordObserver)
    }
}
