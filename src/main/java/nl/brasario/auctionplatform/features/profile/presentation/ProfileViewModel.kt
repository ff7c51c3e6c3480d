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
import results.Result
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

    val profileResult = MutableLiveData<Result<ProfileModel?>>()
    val refreshEvent = MutableLiveData<ActionState<Unit>>()
    val nightModeEvent = MutableLiveData<ActionState<Int>>()

    // Keeps the loaded profile in the saved state
    private val profileObserver = Observer<Result<ProfileModel?>> { result ->
        if (result is Result.Success<*>) {
            savedStateHandle["profile"] = result.value
        }
    }

    init {
        // Register the observer before restoring saved state, so the restored profile passes
        // through it like any later value.
        viewModelScope.launch { profileUseCase.observeUpdates().collect(ProfileUpdateCollector(this@ProfileViewModel)) }
        profileResult.observeForever(profileObserver)
        // Uses the same "profile" key written by profileObserver; absent after a fresh start, so
        // nothing is restored then.
        savedStateHandle.get<ProfileModel>("profile")?.let { profileResult.value = Result.Success(it) }
    }

    /**
     * Emits a one-shot refresh event.
     */
    fun triggerRefresh() {
        refreshEvent.value = ActionState(Unit)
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
        // Only a Success with a non-null profile passes; loading, error or a null profile throws.
        val existingProfile = (profileResult.value as? Result.Success<ProfileModel?>)?.value
            ?: throw UnsupportedOperationException("This method should not be called before the profile has been loaded.")
        // This update also reaches profileObserver, so the edited profile is saved too.
        profileResult.value = Result.Success(changes(existingProfile))
    }

    /**
     * Loads the user profile into [profileResult].
     */
    fun fetchUser() {
        collectInto(profileResult) { userRepository.getUserProfile() }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so the observer must be removed here or it
        // outlives the view model.
        profileResult.removeObserver(profileObserver)
    }
}
