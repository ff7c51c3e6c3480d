/*
 * Updates the auction-of-the-day push subscription and emits the outcome on alarmToggleTrigger, so
 * the switch follows the stored state.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.models.user.profile.api.PushSubscriptionId
import events.ActionState
import nl.brasario.auctionplatform.R
import uitext.FormattedResource

internal suspend fun SingleAuctionDetailViewModel.toggleAuctionOfTheDayPushSetting(set: Boolean) {
    val result = this.notificationSettingsUseCase
        .updatePush(PushSubscriptionId.AUCTION_OF_THE_DAY, set)

    if (result != null) {
        // A non-null result is emitted as returned, so it can differ from set.
        this.alarmToggleTrigger.emit(result)
    } else {
        // Revert the switch and report the failure
        this.alarmToggleTrigger.emit(!set)
        // Errors go to reviewsSummaryState, while alarm results go to reviewsState.
        this.reviewsSummaryState.value =
            ActionState(FormattedResource(
                R.string.general_error
            ))
    }
}
