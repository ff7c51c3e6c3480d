package app.registration

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import apptentive.com.android.feedback.rating.reviewmanager.GooglePlayReviewManager

/**
 * A helper class that forwards results to a provided callback function.
 * For kinds 2 and 3 task results go to [GooglePlayReviewManager] together with the callback.
 */
class CallbackForwarder<T>(private val kind: Int, private val callback: (T) -> Unit) :
    OnSuccessListener<T>, ActivityResultCallback<ActivityResult> {

    override fun onSuccess(result: T) {
        when (kind) {
            // Kinds 2 and 3 pass both the callback and the result on to GooglePlayReviewManager
            // instead of invoking the callback here.
            2 -> GooglePlayReviewManager.d(callback, result)
            3 -> GooglePlayReviewManager.c(callback, result)
            else -> callback(result)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // This requires T to be ActivityResult or a supertype. Because of erasure, a wrong T does
        // not fail at this cast but later, where callback uses the value.
        @Suppress("UNCHECKED_CAST")
        callback(result as T)
    }
}
