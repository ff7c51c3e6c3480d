/*
 * Replaces every outgoing request's headers with app identification, an optional notification
 * channel and session cookies before sending it on. intercept builds a User-Agent from the SDK
 * level, manufacturer and model. Inside runBlocking it then reads the notification channel, the
 * frontend session id, the UUID and the Firebase session id. Repositories come lazily from their
 * providers on first request.
 */
package nl.brasario.auctionplatform.network

import android.os.Build
import com.brasario.datalayer.user.repository.DefaultUserRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.analytics.firebase.FirebaseManager
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import user.UserRepository

class InjectHeadersInterceptor @Inject constructor(
    userRepositoryProvider: Provider<UserRepository>,
    notificationRepositoryProvider: Provider<NotificationRepository>,
    private val androidUuidProvider: Provider<String>,
    private val firebaseManager: FirebaseManager,
) : Interceptor {

    private val userRepository by lazy {
        userRepositoryProvider.get()
    }

    private val notificationRepository by lazy {
        notificationRepositoryProvider.get()
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        val buildVersion = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // A model that already names its maker is used alone, e.g. manufacturer "OnePlus", model
        // "OnePlus 9" gives "OnePlus 9", while "samsung" with "SM-G991B" gives "Samsung SM-G991B";
        // the prefix check is case-sensitive.
        val deviceName = if (model.startsWith(manufacturer)) {
            model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } else {
            manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " " + model
        }
        // The build number 5063 also appears in x-client-version, so both must change together.
        val userAgent = "Android APP; V:10.10.12; B:5063; OS:$buildVersion; DEVICE:$deviceName"

        val requestBuilder = originalRequest.newBuilder()
        runBlocking {
            // addUnsafeNonAscii lets device names with non-ASCII characters through, where add
            // would throw.
            val headers = Headers.Builder()
                .addUnsafeNonAscii("User-Agent", userAgent)
                .add("x-client-platform", "android")
                .add("x-client-version", "5063")
                .add("Content-Type", "application/json")
            // X-CHANNEL-ID is only sent when a channel id is stored.
            val channelId = notificationRepository.storage.getNotificationSettings().channelId
            if (channelId != null) {
                headers.add("X-CHANNEL-ID", channelId)
            }

            // Each entry is null when its source yields nothing, and the session id uses only the
            // first emission.
            val cookies: List<String?> = listOf(
                (userRepository as DefaultUserRepository).frontendSessionId.firstOrNull()?.let { it -> "frontendSessionId=$it" },
                androidUuidProvider.get()?.let { it -> "_ga=$it" },
                firebaseManager.getFirebaseSessionId()?.let { it -> "session=$it" },
            )
            val filtered = cookies.filterNotNull()
            if (filtered.isNotEmpty()) {
                // With a session id a and UUID b but no Firebase session, this gives
                // "frontendSessionId=a; _ga=b".
                headers.add("Cookie", filtered.joinToString("; ") { it })
            }
            // headers replaces the whole header set, so any header the caller put on the original
            // request is not sent.
            requestBuilder.headers(headers.build())
        }
        // Only the headers differ; the method, URL and body of the original request are kept.
        return chain.proceed(requestBuilder.build())
    }
}
