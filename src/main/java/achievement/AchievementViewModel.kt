/*
 * Runs the achievement dialog's timing and badge bookkeeping. startCountDown lowers countDown from
 * 5,000 to 0 in 100 ms steps and then posts a close signal to actionState. close() posts the same
 * signal at once, and both reach the view through progressLiveData and closeLiveData.
 * markBadgesSeen waits briefly, then reports the badges that are achieved and new to the use case.
 * goToPointsPage hands navigation to the achievements screen.
 */
package achievement

import events.ActionState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.gamification.scorecard.Badge
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.gamification.badges.usecase.MarkBadgeSeenUseCase as MarkBadgesSeenUseCase
import androidx.lifecycle.LiveData
import app.tracking.AnalyticsTracker
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController

@HiltViewModel
class AchievementViewModel @Inject constructor(
    private val markBadgesSeenUseCase: MarkBadgesSeenUseCase,
    val tracker: AnalyticsTracker,
    private val navigator: NavigationController,
) : ViewModel() {

    /**
     * Milliseconds left before the dialog closes itself.
     */
    val countDown = MutableLiveData(5_000)

    val actionState = MutableLiveData<ActionState<Unit>>()

    fun startCountDown() {
        viewModelScope.launch {
            countDown.value = 5_000
            // Fifty ticks of 100 ms (5,000, 4,900 … 0) take about five seconds, and coerceAtLeast
            // keeps the value from going below zero.
            while (countDown.value!! > 0) {
                delay(100)
                countDown.value = (countDown.value!! - 100).coerceAtLeast(0)
            }
            actionState.value = ActionState(Unit)
        }
    }

    fun markBadgesSeen(badges: List<Badge>) {
        viewModelScope.launch {
            delay(500)

            // Only badges that are both achieved and new are sent: of three achieved badges where
            // one is new, just that one id goes out.
            val unseenBadgeIds = badges.filter { badge ->
                return@filter badge.isAchieved && badge.isNew
            }.map { badge ->
                return@map badge.id
            }

            if (unseenBadgeIds.isNotEmpty()) {
                markBadgesSeenUseCase.markAsSeen(ArrayList(unseenBadgeIds))
            }
        }
    }

    /** The time left before the dialog closes by itself, as the progress bar shows it (of 5,000). */
    val progressLiveData: LiveData<Int> get() = countDown

    /** Closes the dialog: when the countdown has run out or the user closes it. */
    val closeLiveData: LiveData<ActionState<Unit>> get() = actionState

    fun close() {
        actionState.value = ActionState(Unit)
    }

    /** The dialog's button: the achievements (the scorecard) instead of the dialog. */
    fun goToPointsPage() = navigator.navigate(NavControllerAction(R.id.achievementsFragment))
}
