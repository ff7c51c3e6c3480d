/*
 * Handles two buttons of the spin wheel dialog: action 0 logs a close event, and any other value
 * logs a spin-later event. Either way, the dialog is then dismissed by navigating up from its
 * navigation controller.
 */
package app.scorecard2

import android.view.View
import app.analytics.SpinLaterClickEvent
import app.analytics.SpinWheelCloseClickEvent
import navigation.NavigationHelper
import nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation.SpinWheelDialog

class SpinWheelClickListener(private val dialog: SpinWheelDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            dialog.viewModel.tracker.analytics.track(SpinWheelCloseClickEvent.INSTANCE)
            NavigationHelper.findNavController(dialog).navigateUp()
        } else {
            dialog.viewModel.tracker.analytics.track(SpinLaterClickEvent.INSTANCE)
            NavigationHelper.findNavController(dialog).navigateUp()
        }
    }
}
