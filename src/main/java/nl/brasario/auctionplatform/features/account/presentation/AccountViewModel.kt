/*
 * Backs the account screen. It exposes the current user as LiveData built from the repository's
 * user flow, plus two LiveData values computed when first observed: play-and-win content and
 * whether gamification is enabled. Row taps arrive through onSettingClicked. Profile and logout
 * are handled here, and every other row is mapped to a destination id and handed to the shared
 * NavigationController. Logout and the profile check run in viewModelScope, so clearing the
 * ViewModel cancels them.
 */
package nl.brasario.auctionplatform.features.account.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.brasario.models.common.user.User
import com.brasario.models.common.user.UserProfileStatus
import user.UserRepository
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.PlayAndWinUseCase
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import nl.brasario.auctionplatform.features.account.model.Setting

class AccountViewModel(
    private val logoutUserUseCase: UserLogoutUseCase,
    private val userRepository: UserRepository,
    private val playAndWinUseCase: PlayAndWinUseCase,
    private val favoritesUseCase: FavoritesUseCase,
    private val getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
    val navigator: NavigationController
) : BaseViewModel() {

    /**
     * asLiveData collects the user flow only while this LiveData has an active observer.
     */
    val userLiveData: LiveData<User?> = userRepository.getUserFlow().asLiveData()

    val playAndWinLiveData = liveData {
        emit(playAndWinUseCase.getContent())
    }

    val achievementAvailableLiveData = liveData {
        // Only the enableGamification flag is exposed, and the argument true is passed to the use
        // case unchanged.
        emit(getFeatureSettingsUseCase.getFeatureSettings(true).enableGamification)
    }

    fun logoutUser() {
        viewModelScope.launch {
            // Favorites are cleared only after logoutUserAndForgetIt returns normally; if it
            // throws, the coroutine ends and favorites stay.
            logoutUserUseCase.logoutUserAndForgetIt().also {
                favoritesUseCase.clearFavorites()
            }
        }
    }

    fun onProfileSettingsClicked() {
        viewModelScope.launch {
            // first() reads the current user once rather than observing it; a null user fails the
            // check below and takes the else branch.
            val user = userRepository.getUserFlow().first()
            // Only COMPLETE_PROFILE opens the profile graph; any other status goes to the other
            // action.
            if (user?.computeProfileStatus() == UserProfileStatus.COMPLETE_PROFILE) {
                navigator.navigate(Direction(ActionOnlyNavDirections(R.id.nav_graph_profile)))
            } else {
                // Navigation action id
                navigator.navigate(Direction(ActionOnlyNavDirections(2131427397)))
            }
        }
    }

    /**
     * A row of the account screen was tapped: profile and logout act here, every other row opens
     * its screen.
     */
    fun onSettingClicked(type: Setting.Type) {
        // Used as an expression without else, so each Setting.Type must be mapped; PROFILE and
        // LOGOUT return early and never reach navigate below.
        val destination = when (type) {
            Setting.Type.PROFILE -> return onProfileSettingsClicked()
            Setting.Type.LOGOUT -> return logoutUser()
            Setting.Type.BIDS -> R.id.bidsFragment
            Setting.Type.ORDERS -> R.id.ordersFragment
            Setting.Type.AUCTIONS_WITH_ALARM -> R.id.alarmsFragment
            Setting.Type.FAVORITES -> R.id.fragment_my_favorites
            Setting.Type.RECENTLY_VIEWED -> R.id.recentAuctionsFragment
            Setting.Type.ACHIEVEMENT -> R.id.achievementsFragment
            Setting.Type.INBOX -> R.id.inboxFragment
            Setting.Type.LANGUAGE_AND_REGION -> R.id.languageRegionFragment
            Setting.Type.PLAY_AND_WIN -> R.id.qualifioGameFragment
            Setting.Type.CUSTOMER_SERVICE -> R.id.main_navigation_support
            Setting.Type.PRIVACY_AND_TERMS -> R.id.privacyPoliciesFragment
        }
        // ActionOnlyNavDirections carries the id with no arguments, so destinations get an empty
        // bundle.
        navigator.navigate(Direction(ActionOnlyNavDirections(destination)))
    }
}
