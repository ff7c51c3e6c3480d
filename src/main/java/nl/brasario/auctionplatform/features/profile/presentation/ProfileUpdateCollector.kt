package nl.brasario.auctionplatform.features.profile.presentation

import com.brasario.models.user.profile.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import state.MessageLoadedState

/**
 * Puts a newly verified phone number into the loaded profile, so the contact section shows it.
 */
class ProfileUpdateCollector(private val viewModel: ProfileViewModel) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Without a loaded user profile there is nothing to update; the next load has the number.
        val profile = (viewModel.profileResult.value as? MessageLoadedState)?.data
        if (profile is UserProfile) {
            viewModel.updateProfile { profile.copy(phoneNumber = value) }
        }
    }
}
