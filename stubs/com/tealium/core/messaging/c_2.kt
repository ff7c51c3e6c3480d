// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.messaging

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The event router. The stand-in has no modules to route to: it keeps the activity that is in
 * front and the last library settings it was told about.
 */
open class c_2 {

    private var resumed: WeakReference<Activity>? = null

    /** The activity that was resumed last and has not been paused since, if any. */
    val resumedActivity: Activity?
        get() = resumed?.get()

    /** The library settings from the last update, or null before the first. */
    @Volatile
    var librarySettings: Any? = null
        private set

    open fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    open fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) {
            resumed = null
        }
    }

    /**
     * The activity was stopped; [isChangingConfigurations] tells a stop for rotation from leaving.
     * Nothing is routed on a stop in the stand-in.
     */
    open fun b(activity: Activity, isChangingConfigurations: Boolean) {
        if (!isChangingConfigurations && resumed?.get() === activity) {
            resumed = null
        }
    }

    open fun onLibrarySettingsUpdated(settings: Any) {
        librarySettings = settings
    }
}
