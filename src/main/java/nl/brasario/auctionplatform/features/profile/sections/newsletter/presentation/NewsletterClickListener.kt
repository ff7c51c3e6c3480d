/*
 * Turns a tap on one of five newsletter toggles into a preference change, with the constructor's
 * toggleIndex choosing which subscription field is flipped and which MailSubscriptionId is sent.
 * Each branch reads the current value and writes the flipped copy to subscriptions. It then calls
 * updatePreference with two callbacks: the success callback posts to updates, and the failure
 * callback writes to subscriptions and messages. getSubscriptions must already hold a value when a
 * tap arrives.
 */
package nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation

import android.view.View
import events.ActionState
import com.brasario.models.user.profile.api.MailSubscriptionId

// Each toggle updates the UI optimistically; on failure the previous value is restored and an error message
// (string resource 2132082787) is posted.
class NewsletterClickListener(private val fragment: NewsletterFragment, private val toggleIndex: Int) : View.OnClickListener {

    /**
     * The branches differ only in field and id: index 0 is daily, 1 is overbid, 2 is weekly and 3
     * is periodic, while any other value, negative included, falls to survey.
     */
    override fun onClick(view: View) {
        when (toggleIndex) {
            0 -> {
                val viewModel = fragment.newsletterViewModel
                // previous is captured before the flip so the failure callback can restore it. For
                // example, daily true shows as false at once, and a failed call sets it back to
                // true.
                val previous = viewModel.getSubscriptions().daily
                val toggled = viewModel.getSubscriptions().copy(daily = previous.not())
                // Setting the value here shows the flipped state before the request has finished.
                viewModel.subscriptions.value = toggled
                // On success the returned Boolean goes to updates inside a copy of the current
                // subscriptions, while subscriptions itself keeps the flipped value set above.
                viewModel.updatePreference(MailSubscriptionId.DAILY, toggled.daily,
                        { viewModel.updates.value = ActionState(viewModel.getSubscriptions().copy(daily = it)) },
                        {
                            // The copy is taken from subscriptions as they are when the failure
                            // arrives, so changes other toggles made in the meantime are kept and
                            // only daily is reverted.
                            viewModel.subscriptions.value = viewModel.getSubscriptions().copy(daily = previous)
                            viewModel.messages.value = ActionState(2132082787)
                        })
            }
            1 -> {
                val viewModel = fragment.newsletterViewModel
                val previous = viewModel.getSubscriptions().overbid
                val toggled = viewModel.getSubscriptions().copy(overbid = previous.not())
                viewModel.subscriptions.value = toggled
                viewModel.updatePreference(MailSubscriptionId.OVERBID, toggled.overbid,
                        { viewModel.updates.value = ActionState(viewModel.getSubscriptions().copy(overbid = it)) },
                        {
                            viewModel.subscriptions.value = viewModel.getSubscriptions().copy(overbid = previous)
                            viewModel.messages.value = ActionState(2132082787)
                        })
            }
            2 -> {
                val viewModel = fragment.newsletterViewModel
                val previous = viewModel.getSubscriptions().weekly
                val toggled = viewModel.getSubscriptions().copy(weekly = previous.not())
                viewModel.subscriptions.value = toggled
                viewModel.updatePreference(MailSubscriptionId.WEEKLY, toggled.weekly,
                        { viewModel.updates.value = ActionState(viewModel.getSubscriptions().copy(weekly = it)) },
                        {
                            viewModel.subscriptions.value = viewModel.getSubscriptions().copy(weekly = previous)
                            viewModel.messages.value = ActionState(2132082787)
                        })
            }
            3 -> {
                val viewModel = fragment.newsletterViewModel
                val previous = viewModel.getSubscriptions().periodic
                val toggled = viewModel.getSubscriptions().copy(periodic = previous.not())
                viewModel.subscriptions.value = toggled
                viewModel.updatePreference(MailSubscriptionId.PERIODIC, toggled.periodic,
                        { viewModel.updates.value = ActionState(viewModel.getSubscriptions().copy(periodic = it)) },
                        {
                            viewModel.subscriptions.value = viewModel.getSubscriptions().copy(periodic = previous)
                            viewModel.messages.value = ActionState(2132082787)
                        })
            }
            else -> {
                val viewModel = fragment.newsletterViewModel
                val previous = viewModel.getSubscriptions().survey
                val toggled = viewModel.getSubscriptions().copy(survey = previous.not())
                viewModel.subscriptions.value = toggled
                // Same pattern as the other branches, applied to the survey field.
                viewModel.updatePreference(MailSubscriptionId.SURVEY, toggled.survey,
                        { viewModel.updates.value = ActionState(viewModel.getSubscriptions().copy(survey = it)) },
                        {
                            viewModel.subscriptions.value = viewModel.getSubscriptions().copy(survey = previous)
                            viewModel.messages.value = ActionState(2132082787)
                        })
            }
        }
    }
}
