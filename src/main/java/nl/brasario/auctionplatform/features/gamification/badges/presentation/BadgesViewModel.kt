/*
 * Loads the badges for BadgesFragment through loadLiveData and reruns the load each time state is
 * set; the repository is reached through Lazy only when a load runs.
 */
package nl.brasario.auctionplatform.features.gamification.badges.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.gamification.badges.repository.BadgesRepository

@HiltViewModel
class BadgesViewModel @Inject constructor(
    private val repository: Lazy<BadgesRepository>,
) : BaseViewModel() {

    /**
     * Starts with a value, so the first load runs as soon as badgesLiveData is observed.
     */
    val state = MutableLiveData(Unit)

    // Every new value of state loads the badges again
    val badgesLiveData = state.switchMap {
        loadLiveData { repository.value.getBadges() }
    }
}
