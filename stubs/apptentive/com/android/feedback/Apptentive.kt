// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Apptentive's entry point. The stand-in shows no interactions and sends nothing: engaged events
 * are recorded in memory, and the activity callback is kept weakly.
 */
object Apptentive {

    private val events = CopyOnWriteArrayList<String>()

    /** Names of the engaged events, oldest first. */
    @JvmStatic
    val engagedEvents: List<String>
        get() = events

    private var activityInfo: WeakReference<ApptentiveActivityInfo>? = null

    /** Records the event and returns. */
    @JvmStatic
    fun engage(event: String) {
        events.add(event)
    }

    @JvmStatic
    fun registerApptentiveActivityInfoCallback(callback: ApptentiveActivityInfo) {
        activityInfo = WeakReference(callback)
    }
}
