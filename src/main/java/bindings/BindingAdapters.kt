package bindings

import android.app.Activity
import android.content.Intent
import android.view.View
import haptics.vibrate
import nl.brasario.auctionplatform.uibinding.VibrationType

object BindingAdapters {

    /**
     * Opens the test screen (endpoint and environment settings) on top of [activity]. Named by class name: the
     * test screens come into the build with their own area.
     */
    @JvmStatic
    fun startTestScreen(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, "nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity"),
        )
    }

    /**
     * Gives haptic feedback of [type] through [view] (see haptics.vibrate).
     */
    @JvmStatic
    fun vibrate(view: View, type: VibrationType) {
        view.vibrate(type)
    }
}
