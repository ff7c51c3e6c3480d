package nl.brasario.auctionplatform.features.account.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.brasario.models.common.user.User
import com.brasario.models.common.user.UserProfileStatus
import user.UserRepository
import directions.ActionDirections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigateTo
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.PlayAndWinUseCase
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import profile.ProfileEvent

class AccountViewModel(
    private val logoutUserUseCase: UserLogoutUseCase,
    private val userRepository: UserRepository,
    private val playAndWinUseCase: PlayAndWinUseCase,
    private val favoritesUseCase: FavoritesUseCase,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
    val navigator: NavigationController
) : BaseViewModel() {

    /**
     * Can emit null, so observers must handle a missing user.
     */
    val userLiveData: LiveData<User?> = userRepository.getUserFlow().asLiveData()

    /**
     * Loaded when first observed and not reloaded once it completes.
     */
    val playAndWinLiveData = liveData {
        emit(playAndWinUseCase.getContent())
    }

    val achievementAvailableLiveData = liveData {
        emit(getFeatureSettingsUseCase.getFeatureSettings(true).achievementsEnabled)
    }

    fun logoutUser() {
        viewModelScope.launch {
            // Favorites are cleared only after logout returns; if logout throws, they are kept.
            logoutUserUseCase.logoutUserAndForgetIt().also {
                favoritesUseCase.clearFavorites()
            }
        }
    }

    fun onProfileSettingsClicked() {
        viewModelScope.launch {
            // Takes one snapshot so each click navigates once instead of on every user update.
            val user = userRepository.getUserFlow().first()
            // A null user counts as incomplete and takes the other route.
            if (user?.computeProfileStatus() == UserProfileStatus.COMPLETE) {
                navigator.navigate(NavigateTo(ProfileEvent(true)))
            } else {
                // Navigation action id
                navigator.navigate(NavigateTo(ActionDirections(2131427397)))
            }
        }
    }
}
