/*
 * Shows a scorecard header with the user's full name, points, a crown and title for champions, and
 * a notification button. A tap on the button goes through NotificationClickListener to the
 * onClickSpin callback, which gets the button view and whether the scorecard is enabled.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.DetailHeaderBinding
import com.brasario.models.user.gamification.scorecard.Scorecard
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import scorecard.UserScorecard
import nl.brasario.auctionplatform.R

class ScorecardItem(
    val userScorecard: UserScorecard,
    val onClickSpin: (View, Boolean) -> Unit
) : BindableItem<DetailHeaderBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_scorecard_header
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ScorecardItem && other.userScorecard == userScorecard
    }

    /**
     * Any two ScorecardItems are the same row, so a changed user or scorecard shows up as a
     * content change that rebinds the header.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ScorecardItem
    }

    override fun bind(binding: DetailHeaderBinding, position: Int) {
        val user = userScorecard.user
        // First and last name are joined with one space; for example, "A" and "B" give "A B".
        binding.subtitleView.text = "${user.firstName} ${user.lastName}"

        val scorecard = userScorecard.scorecard
        binding.priceView.text = scorecard.points.toString()

        binding.apply {
            val context = root.context

            detailView.text = context.getString(R.string.of_highest_score)

            // INVISIBLE rather than GONE keeps the crown's space in the layout for every status.
            icCrown.visibility = if (scorecard.status == Scorecard.Status.CHAMPION) {
                View.VISIBLE
            } else View.INVISIBLE

            // Null clears the title for every status but CHAMPION, so a recycled view does not
            // keep an earlier champion title.
            titleView.text = when (scorecard.status) {
                Scorecard.Status.CHAMPION -> context.getString(R.string.champion)
                else -> null
            }

            val hasNotification = scorecard.enabled

            // A disabled scorecard removes the button from the layout, though the listener below
            // is still attached either way.
            notification.visibility = if (!hasNotification) {
                View.GONE
            } else View.VISIBLE

            notification.setOnClickListener(NotificationClickListener(this@ScorecardItem, this, hasNotification))
        }
    }

    override fun initializeViewBinding(view: View): DetailHeaderBinding {
        return DetailHeaderBinding.bind(view)
    }
}
