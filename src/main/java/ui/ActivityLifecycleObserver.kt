/*
 * Forwards activity resume and pause events to the owner's lifecycle listener and ignores every
 * other lifecycle callback.
 */
package ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleObserver(val owner: ForegroundHandler) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Each activity reports resume and pause on its own, so switching between two activities gives
     * a pause followed by a resume.
     */
    override fun onActivityResumed(activity: Activity) {
        owner.lifecycleListener.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        owner.lifecycleListener.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
