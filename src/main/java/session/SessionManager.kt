package session

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Keeps this device's push registration in step with the session: the Firebase Cloud Messaging
 * token is handed to the support chat, so its replies reach the device.
 */
class SessionManager(
    private val freshchat: Freshchat,
) {
    /**
     * Registers the current token. Without Firebase (not set up, or no network) nothing is
     * registered and the failure is only logged.
     */
    suspend fun tryRegisterFirebaseToken() {
        try {
            val token = FirebaseMessaging.getInstance().token.await()
            freshchat.setPushRegistrationToken(token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Firebase token not registered")
        }
    }
}
