/*
 * Keeps the scorecard's load state and the results of notification toggle updates in LiveData for
 * the UI. A refresh stream pairs the current user with the gamification setting, switches to
 * socket events for that pair and reloads the scorecard on each event through an observer that is
 * registered at construction. That observer is not tied to a lifecycle owner, so onCleared must
 * remove it.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard.presentation

import events.ActionState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import scorecard.UserScorecard
import result.Outcome
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.gamification.scorecard.usecase.ScorecardUseCase
import nl.brasario.auctionplatform.socket.SocketEventListeners
import app.lifecycle.SharedHelper
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageState
import uitext.FormattedResource

class ScorecardViewModel(
    private val scorecardUseCase: ScorecardUseCase,
    private val userProvider: SharedHelper,
    private val notificationUseCase: ScorecardUseCase,
    socketEventListeners: SocketEventListeners,
    getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
    prizeBannersUseCase: ScorecardUseCase,
) : BaseViewModel() {
    val scorecardState = MutableLiveData<MessageState<UserScorecard>>()
    /**
     * Each value pairs the toggle state to show with an optional error message.
     */
    val notificationState = MutableLiveData<ActionState<Pair<Boolean, FormattedResource?>>>()

    // Reloads the scorecard on every socket event
    private val liveDataObserver: Observer<Unit> = Observer<Unit> {
        getScorecard()
    }

    val featureSettings = prizeBannersUseCase.getPrizeBanners().asLiveData()

    val refreshLiveData = userProvider.getRepositoryData()
        .combine(flow { emit(getFeatureSettingsUseCase.getFeatureSettings(true)) }) { user, settings ->
            user to !settings.enableGamification
        }
        .flatMapLatest {
            socketEventListeners.events(it.first, it.second)
        }
        .map { }
        .onStart { delay(1000) }
        .asLiveData()

    init {
        refreshLiveData.observeForever(liveDataObserver)
    }

    /**
     * Fetch the scorecard.
     */
    fun getScorecard() {
        viewModelScope.launch {
            val user = userProvider.getRepositoryData().first()
            // With no user, the error state is set and reported without passing through the
            // loading state.
            if (user == null) {
                IllegalAccessException("User was null").let { error ->
                    scorecardState.value = MessageErrorState(error)
                    crashReporter.report(error)
                }
                return@launch
            }

            scorecardState.value = MessageLoadingState
            when (val response = scorecardUseCase.getScorecard()) {
                is Outcome.Failure -> scorecardState.value =
                    MessageErrorState(response.error)
                is Outcome.Success -> scorecardState.value =
                    MessageLoadedState(UserScorecard(user, response.data))
            }
        }
    }

    /**
     * Update the enabled/disabled notification toggle.
     */
    fun setNotificationEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val updateState = notificationUseCase.updatePreferences(enabled)
            // The response doesn't contain info about the new state of the toggle
            // But if it was successful then the state changed
            notificationState.value = ActionState(
                Pair(
                    if (updateState) enabled else !enabled,
                    if (!updateState) FormattedResource(R.string.error_update_failure) else null
                )
            )
        }
    }

    override fun onCleared() {
        // Removing the observer stops socket events from reloading the scorecard after the view
        // model is cleared.
        refreshLiveData.removeObserver(liveDataObserver)
        super.onCleared()
    }

}
