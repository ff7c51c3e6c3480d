/*
 * Handles the achievement dialog's two buttons, chosen by variant: 0 closes the dialog and any
 * other value opens the scorecard screen. Both paths first track an analytics event carrying the
 * dialog's badge values joined into one string. Then they act through the dialog's navigation
 * controller.
 */
package achievement

import app.analytics.ClickOnCloseInBadgeModal
import app.analytics.ClickOnGoToAchievementsInBadgeModal
import android.os.Bundle
import android.view.View
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.achievementdialog.presentation.AchievementDialog

class AchievementDialogClickListener(private val dialog: AchievementDialog, val variant: Int) :
    View.OnClickListener {
    override fun onClick(vv: View?) {
        when (variant) {
            0 -> {
                dialog.viewModel.tracker.analytics.track(
                    ClickOnCloseInBadgeModal(dialog.badges.values.joinToString())
                )
                // Closing goes back one step on the navigation back stack.
                NavigationHelper.findNavController(dialog).popBackStack()
            }
            else -> {
                dialog.viewModel.tracker.apply {
                    analytics.track(
                        ClickOnGoToAchievementsInBadgeModal(
                            dialog.badges.values.joinToString()
                        )
                    )
                }
                // Navigates with an empty Bundle and no options or extras, so the scorecard
                // destination receives no arguments.
                NavigationHelper.findNavController(dialog)
                    .navigate(R.id.nav_gamification_scorecard, Bundle(), null, null)
            }
        }
    }
}
