package nl.brasario.auctionplatform.features.testscreen.presentation

import android.app.Activity
import android.content.Intent

/** Relaunches the launcher activity in a fresh task and ends the current process, so every screen starts anew. */
fun restartApp(activity: Activity) {
    val component = activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.component ?: return
    activity.startActivity(Intent.makeRestartActivityTask(component))
    // Must follow startActivity: exiting first would end the process before the new task is requested.
    Runtime.getRuntime().exit(0)
}
