/*
 * Handles taps on the notification settings switches. Each switch gets its own listener, and an
 * integer click type picks which setting on the fragment's view model to flip. Push subscription
 * switches are updated optimistically: the flipped value is written to pushSubscriptions at once,
 * then updatePushPreference is asked to persist it. Its callbacks either roll that one field back
 * and post an error, or post the confirmed state to updateResult. The alarm and active-bid
 * switches instead hand the new value to a view model setter. The view model is read from the
 * fragment at click time, not at construction.
 */
package nl.brasario.auctionplatform.features.profile.sections.notification.presentation

import android.view.View
import events.ActionState
import com.brasario.models.user.profile.api.PushSubscriptionId

/**
 * The fragment is held so its viewModel is looked up on each click. clickType picks the setting: 0
 * overbid, 1 automatic alarm, 2 active bid, 3 auction info, 4 auction of the day, 5 relevant
 * auctions, and any other value, including negatives, won auctions.
 */
class NotificationClickListener(
    private val fragment: NotificationFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val viewModel = fragment.viewModel
                // The pre-click value is captured here so a failure can restore it, even though
                // pushSubscriptions has been overwritten by then.
                val oldOverbidPushSubscriptions = viewModel.getPushSubscriptions().overbidPush
                // Only overbidPush is inverted; the other subscription flags are copied as they
                // are. For example, with overbidPush true the new state has false, and the request
                // asks to disable it.
                val newOverbidPushSubscriptions = viewModel.getPushSubscriptions().copy(overbidPush = oldOverbidPushSubscriptions.not())

                // The state is published before the request is sent, so observers see the new
                // value while the update is still pending.
                viewModel.pushSubscriptions.value = newOverbidPushSubscriptions
                // On failure only overbidPush is reset, and it is reset on top of the current
                // state rather than a saved snapshot, so flags changed by other clicks in the
                // meantime survive the rollback. On success the value reported back, not the one
                // sent, goes to updateResult, while pushSubscriptions is left as already set.
                viewModel.updatePushPreference(
                    pushSubscriptionId = PushSubscriptionId.OVERBID,
                    enabled = newOverbidPushSubscriptions.overbidPush,
                    onFailure = {
                        viewModel.pushSubscriptions.value = viewModel.getPushSubscriptions().copy(overbidPush = oldOverbidPushSubscriptions)
                        // string resource id of the error message
                        viewModel.errors.value = ActionState(2132082787)
                    },
                    onSuccess = { enabled ->
                        viewModel.updateResult.value = ActionState(viewModel.getPushSubscriptions().copy(overbidPush = enabled))
                    }
                )
            }
            1 -> {
                val viewModel = fragment.viewModel
                // The write runs in viewModelScope, so it is cancelled when the view model is
                // cleared, not when the view goes away. A null value counts as off, so a click
                // before any value is known turns the alarm on.
                viewModel.setAutomaticAlarm(viewModel.automaticAlarm.value != true)
            }
            2 -> {
                val viewModel = fragment.viewModel
                // As with the alarm, a null value counts as off, so the click enables active-bid
                // notifications. Only activeBidNotification changes; the other stored settings
                // are kept.
                viewModel.setActiveBidNotification(viewModel.activeBidNotification.value != true)
            }
            3 -> {
                val viewModel = fragment.viewModel
                val oldAuctionInfoPushSubscriptions = viewModel.getPushSubscriptions().auctionInfoPush
                // Same optimistic flow as the overbid case, for auctionInfoPush and
                // PushSubscriptionId.AUCTIONS_INFO.
                val newAuctionInfoPushSubscriptions = viewModel.getPushSubscriptions().copy(
                    auctionInfoPush = oldAuctionInfoPushSubscriptions.not()
                )

                viewModel.pushSubscriptions.value = newAuctionInfoPushSubscriptions
                // If two taps on this switch overlap, each failure restores the value it saw
                // before its own tap.
                viewModel.updatePushPreference(
                    pushSubscriptionId = PushSubscriptionId.AUCTIONS_INFO,
                    enabled = newAuctionInfoPushSubscriptions.auctionInfoPush,
                    onFailure = {
                        viewModel.pushSubscriptions.value = viewModel.getPushSubscriptions().copy(auctionInfoPush = oldAuctionInfoPushSubscriptions)
                        // string resource id of the error message
                        viewModel.errors.value = ActionState(2132082787)
                    },
                    onSuccess = { enabled ->
                        viewModel.updateResult.value = ActionState(viewModel.getPushSubscriptions().copy(auctionInfoPush = enabled))
                    }
                )
            }
            4 -> {
                val viewModel = fragment.viewModel
                val oldAuctionOfTheDayPushSubscriptions = viewModel.getPushSubscriptions().auctionOfTheDayPush
                // Same flow for auctionOfTheDayPush, sent as AUCTION_OF_THE_DAY.
                val newAuctionOfTheDayPushSubscriptions = viewModel.getPushSubscriptions().copy(
                    auctionOfTheDayPush = oldAuctionOfTheDayPushSubscriptions.not()
                )

                viewModel.pushSubscriptions.value = newAuctionOfTheDayPushSubscriptions
                viewModel.updatePushPreference(
                    pushSubscriptionId = PushSubscriptionId.AUCTION_OF_THE_DAY,
                    enabled = newAuctionOfTheDayPushSubscriptions.auctionOfTheDayPush,
                    onFailure = {
                        viewModel.pushSubscriptions.value = viewModel.getPushSubscriptions().copy(auctionOfTheDayPush = oldAuctionOfTheDayPushSubscriptions)
                        // string resource id of the error message
                        viewModel.errors.value = ActionState(2132082787)
                    },
                    onSuccess = { enabled ->
                        viewModel.updateResult.value = ActionState(viewModel.getPushSubscriptions().copy(auctionOfTheDayPush = enabled))
                    }
                )
            }
            5 -> {
                val viewModel = fragment.viewModel
                val oldRelevantAuctionsPushSubscriptions = viewModel.getPushSubscriptions().relevantAuctionsPush
                // Same flow for relevantAuctionsPush, sent as RELEVANT_AUCTIONS.
                val newRelevantAuctionsPushSubscriptions = viewModel.getPushSubscriptions().copy(
                    relevantAuctionsPush = oldRelevantAuctionsPushSubscriptions.not()
                )

                viewModel.pushSubscriptions.value = newRelevantAuctionsPushSubscriptions
                viewModel.updatePushPreference(
                    pushSubscriptionId = PushSubscriptionId.RELEVANT_AUCTIONS,
                    enabled = newRelevantAuctionsPushSubscriptions.relevantAuctionsPush,
                    onFailure = {
                        viewModel.pushSubscriptions.value = viewModel.getPushSubscriptions().copy(relevantAuctionsPush = oldRelevantAuctionsPushSubscriptions)
                        // string resource id of the error message
                        viewModel.errors.value = ActionState(2132082787)
                    },
                    onSuccess = { enabled ->
                        viewModel.updateResult.value = ActionState(viewModel.getPushSubscriptions().copy(relevantAuctionsPush = enabled))
                    }
                )
            }
            else -> {
                // Reached for clickType 6 or any value not matched above, so an unexpected click
                // type toggles the won-auctions subscription rather than doing nothing.
                val viewModel = fragment.viewModel
                val oldWonAuctionsPushSubscriptions = viewModel.getPushSubscriptions().wonAuctionsPush
                val newWonAuctionsPushSubscriptions = viewModel.getPushSubscriptions().copy(
                    wonAuctionsPush = oldWonAuctionsPushSubscriptions.not()
                )

                viewModel.pushSubscriptions.value = newWonAuctionsPushSubscriptions
                // The rollback and error posting match the other push cases; the enabled flag sent
                // is the inverted wonAuctionsPush.
                viewModel.updatePushPreference(
                    pushSubscriptionId = PushSubscriptionId.WON_AUCTIONS,
                    enabled = newWonAuctionsPushSubscriptions.wonAuctionsPush,
                    onFailure = {
                        viewModel.pushSubscriptions.value = viewModel.getPushSubscriptions().copy(wonAuctionsPush = oldWonAuctionsPushSubscriptions)
                        // string resource id of the error message
                        viewModel.errors.value = ActionState(2132082787)
                    },
                    onSuccess = { enabled ->
                        viewModel.updateResult.value = ActionState(viewModel.getPushSubscriptions().copy(wonAuctionsPush = enabled))
                    }
                )
            }
        }
    }
}
