// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.rating.reviewmanager

/**
 * Asks for an in-app review. The stand-in has no review flow of its own: each step's result goes
 * straight to the caller's callback.
 */
class GooglePlayReviewManager {

    companion object {
        /** The review flow was launched with [result]. */
        @JvmStatic
        fun <T> c(callback: (T) -> Unit, result: T) {
            callback(result)
        }

        /** The review request completed with [result]. */
        @JvmStatic
        fun <T> d(callback: (T) -> Unit, result: T) {
            callback(result)
        }
    }
}
