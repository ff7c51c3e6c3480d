package bindings

import android.app.Activity
import android.content.Intent
import nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity

object BindingAdapters {

    /**
     * Opens the test screen (endpoint and environment settings) on top of [activity].
     */
    @JvmStatic
    fun startTestScreen(activity: Activity) {
        activity.startActivity(Intent(activity, TestScreenActivity::class.java))
    }
}
