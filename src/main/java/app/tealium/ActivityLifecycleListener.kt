/*
 * Relays selected activity lifecycle callbacks to the initializer's target and ignores the rest.
 */
package app.tealium

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Forwards activity pause, resume and stop events to the initializer's target.
 */
class ActivityLifecycleListener(val initializer: TealiumInitializer) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    /**
     * The target must be a com.tealium.core.messaging.c_2, as set by the config constructor;
     * otherwise this cast throws.
     */
    override fun onActivityResumed(activity: Activity) {
        (initializer.target as com.tealium.core.messaging.c_2).onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        (initializer.target as com.tealium.core.messaging.c_2).onActivityPaused(activity)
    }

    /**
     * Passes the activity together with whether it is stopping because of a configuration change,
     * such as rotation.
     */
    override fun onActivityStopped(activity: Activity) {
        (initializer.target as com.tealium.core.messaging.c_2).b(activity,
            activity.isChangingConfigurations)
    }

    override fun onActivitySaveInstanceState(activity: Activity,
                                             outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }
}
