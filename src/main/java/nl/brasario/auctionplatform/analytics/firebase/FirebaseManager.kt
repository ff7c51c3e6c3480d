/*
 * Returns the Firebase Analytics session id, reusing a cached id while calls come less than 30
 * minutes apart and asking Firebase again otherwise. Every call reads the time from the
 * TimeProvider, which must be a ServerTimeProvider or the cast throws, and stores it as the last
 * session time. Non-null ids are cached and also emitted on a shared flow.
 */
package nl.brasario.auctionplatform.analytics.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.tasks.await
import nl.brasario.auctionplatform.util.ServerTimeProvider
import time.TimeProvider

class FirebaseManager(
    private val context: Context,
    private val timeProvider: TimeProvider
) {
    private val firebaseAnalytics = lazy {
        FirebaseAnalytics.getInstance(context)
    }

    @Suppress("unused")
    private val firebaseInstallations = lazy {
        FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
    }

    private var cachedSessionId: String? = null
    private var lastSessionTime: Long = 0

    private val sessionEvents = MutableSharedFlow<String>()

    @Suppress("unused")
    val sessionEventsFlow: SharedFlow<String> = sessionEvents

    suspend fun getFirebaseSessionId(): String? {
        // time.time gives epoch milliseconds
        val currentTime = (timeProvider as ServerTimeProvider).now().time
        // A session expires after 30 minutes
        val sessionTimeout = 1_800_000L

        // Check if session has changed or expired
        val sessionChanged = currentTime - lastSessionTime >= sessionTimeout
        // The first call always fetches, since the cache starts null; e.g. with the last call at
        // 0, a call at 1_799_999 reuses the cache and one at 1_800_000 fetches again.
        val sessionId = if (cachedSessionId != null && !sessionChanged) {
            cachedSessionId
        } else {
            // Suspends until the Firebase task completes; a null result keeps the older cached id.
            firebaseAnalytics.value.sessionId.await()?.toString()
        }
        // Update last session time to current timestamp
        lastSessionTime = currentTime

        // emitting sessionId if its not null
        if (sessionId != null) {
            cachedSessionId = sessionId
            // With no replay or buffer, emit suspends until every current subscriber has received
            // the id.
            sessionEvents.emit(sessionId)
        }

        return sessionId
    }
}
