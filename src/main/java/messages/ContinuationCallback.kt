package messages

import app.push.CacheManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with whether the inbox fetch succeeded, so a coroutine can wait for it.
 */
class ContinuationCallback(
    private val continuation: Continuation<Boolean>
) : CacheManager.FetchMessagesCallback {
    override fun onFinished(success: Boolean) {
        continuation.resume(success)
    }
}
