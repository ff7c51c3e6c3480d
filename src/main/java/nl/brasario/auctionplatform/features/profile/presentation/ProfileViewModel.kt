package nl.brasario.auctionplatform.features.profile.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import events.ActionState
import kotlinx.coroutines.launch
import com.brasario.models.user.profile.ProfileModel
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.usecase.VerifiedPhoneNumberChangedUseCase
import preferences.NightModePreferences
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageState
import user.UserRepository

/**
 * This view model:
 * - holds the [profileResult] with the user data;
 * - collects the updates of the verified phone number use case;
 * - contains the logic for toggling night mode.
 */
class ProfileViewModel(
    val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val profileUseCase: VerifiedPhoneNumberChangedUseCase,
    private val nightModePreferences: NightModePreferences
) : BaseViewModel() {

    val profileResult = MutableLiveData<MessageState<ProfileModel>>()
    val refreshTextInputsEvent = MutableLiveData<ActionState<Unit>>()
    val nightModeEvent = MutableLiveData<ActionState<Int>>()

    // Keeps the loaded profile in the saved state
    private val profileObserver = Observer<MessageState<ProfileModel>> { result ->
        if (result is MessageLoadedState) {
            savedStateHandle["profile"] = result.data
        }
    }

    init {
        // Register the observer before restoring saved state, so the restored profile passes
        // through it like any later value.
        viewModelScope.launch { profileUseCase.observeUpdates().collect(ProfileUpdateCollector(this@ProfileViewModel)) }
        profileResult.observeForever(profileObserver)
        // Uses the same "profile" key written by profileObserver; absent after a fresh start, so
        // nothing is restored then.
        savedStateHandle.get<ProfileModel>("profile")?.let { profileResult.value = MessageLoadedState(it) }
    }

    /**
     * Emits a one-shot refresh event.
     */
    fun triggerRefresh() {
        refreshTextInputsEvent.value = ActionState(Unit)
    }

    /**
     * Saves the chosen night mode and emits it as a one-shot event.
     */
    fun updateNightModePreference(mode: Int) {
        viewModelScope.launch {
            nightModePreferences.saveNightMode(mode)
            // Emitted only after the save finishes, so observers never see a mode that was not
            // stored.
            nightModeEvent.value = ActionState(mode)
        }
    }

    /**
     * Used to update the current profile data using the pattern:
     * profileViewModel.updateProfile { profile -> profile.copy(...) }
     */
    fun updateProfile(changes: (ProfileModel) -> ProfileModel) {
        // Only a loaded profile passes; loading or error throws.
        val existingProfile = (profileResult.value as? MessageLoadedState<ProfileModel>)?.data
            ?: throw UnsupportedOperationException("This method should not be called before the profile has been loaded.")
        // This update also reaches profileObserver, so the edited profile is saved too.
        profileResult.value = MessageLoadedState(changes(existingProfile))
    }

    /**
     * Loads the user profile into [profileResult].
     */
    fun fetchUser() {
        launchWithState(profileResult) { userRepository.getUserProfile() }
    }

    /**
     * Loads the user profile unless one is loaded, restored or loading already.
     */
    fun fetchUserIfRequired() {
        val state = profileResult.value
        if (state !is MessageLoadedState && state != MessageLoadingState) {
            fetchUser()
        }
    }

    /**
     * Logs the user out; the profile then reloads as an anonymous one.
     */
    fun logout() {
        viewModelScope.launch {
            userRepository.clear()
            fetchUser()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so the observer must be removed here or it
        // outlives the view model.
        profileResult.removeObserver(profileObserver)
    }
}
