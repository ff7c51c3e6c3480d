package ui

/**
 * Owns the listener that hears when an activity of the app comes to the foreground (resumed) or
 * leaves it (paused); [ActivityLifecycleObserver] calls it for every activity.
 */
class ForegroundHandler(val lifecycleListener: LifecycleListener) {

    /** Hears the app's activities resume and pause. */
    interface LifecycleListener {
        fun onResume()

        fun onPause()
    }
}
