/*
 * Keeps analytics user properties in step with the stored user, consent, notification settings and
 * Firebase session events. observeAndSetValues merges four deduplicated flows into one
 * AnalyticsProperties snapshot and, for each snapshot, pushes sign-in state, consent flags, site
 * ID and device language to Analytics. It suspends while the combined flow is collected, so the
 * calling coroutine stays busy until that flow ends or is cancelled.
 */
package nl.brasario.auctionplatform.features.splashscreen.usecase

import appdata.AnalyticsProperties
import com.brasario.datalayer.user.repository.DefaultUserRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.brasario.auctionplatform.analytics.firebase.FirebaseManager
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import tracking.Analytics
import user.UserRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AnalyticsPropertyObserverUseCase(
    private val userRepository: UserRepository,
    private val consentRepository: ConsentRepository,
    private val notificationRepository: NotificationRepository,
    val analytics: Analytics,
    val hammerEndpoint: String,
    val hammerKey: String,
    private val firebaseManager: FirebaseManager,
) {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    suspend fun observeAndSetValues() {
        firebaseManager.getFirebaseSessionId()
        // The cast throws ClassCastException unless userRepository is a DefaultUserRepository,
        // whose getUserFlow is needed here.
        val userFlow = (userRepository as DefaultUserRepository).getUserFlow().distinctUntilChanged()
        val consentFlow = consentRepository.consentSettingsFlow().distinctUntilChanged()
        val notificationFlow = notificationRepository.storage.notificationSettings.distinctUntilChanged()
        val sessionFlow = firebaseManager.sessionEventsFlow.distinctUntilChanged()
        // combine emits nothing until all four flows have emitted once; after that any new value
        // re-emits with the latest of the others, so a notification or session change also
        // re-pushes every property.
        combine(userFlow, consentFlow, notificationFlow, sessionFlow) { user, consentSettings, notificationSettings, endpoint ->
            AnalyticsProperties(user, consentSettings, notificationSettings, endpoint)
        }.collect { analyticsProperties ->
            analytics.setIsSignedIn(analyticsProperties.user.auctionUser != null)
            analytics.setDynamicRemarketingEnabled(analyticsProperties.consent.marketingConsent)
            analytics.setPerformanceMonitoringEnabled(analyticsProperties.consent.performanceConsent)
            analytics.setSiteID(analyticsProperties.user.siteID.id.toString())
            analytics.setLanguage(Locale.getDefault().language)
        }
    }
}
