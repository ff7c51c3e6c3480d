/*
 * Hilt singleton modules that supply the app's analytics tracker and the production endpoint
 * string. The analytics provider blocks on the IO dispatcher until the stored test-screen settings
 * are read. It then turns the chosen Tealium environment, and whether a custom endpoint is
 * injected, into an AnalyticsEnvironment for a TealiumAnalyticsTracker. Without a session token it
 * returns the no-op tracker.
 */
package nl.brasario.auctionplatform.di

import android.app.Application
import coroutines.CoroutineDispatchers
import com.brasario.auctionplatform.analytics.NoOpAnalyticsTracker
import com.brasario.auctionplatform.analytics.model.AnalyticsEnvironment
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.settings.SettingsStorage
import session.UserSession
import tracking.Analytics
import tracking.TealiumAnalyticsTracker

/**
 * A [Module] that provides the [Analytics] tracker.
 */
@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    fun provideAnalytics(
        application: Application,
        storage: SettingsStorage,
        hammerCustomEp: HammerCustomEP?,
        appSettingsRepository: TestScreenSettingsUpdater,
        coroutineDispatchers: CoroutineDispatchers,
        userSession: UserSession,
    ): Analytics {
        // The isTablet boolean resource is chosen by resource qualifiers and becomes the device
        // type label "tablet" or "phone" that is passed to the tracker.
        val isTablet: Boolean = application.resources.getBoolean(R.bool.isTablet)
        val deviceType = if (isTablet) "tablet" else "phone"

        return runBlocking(coroutineDispatchers.ioDispatcher) {
            // return@runBlocking leaves only the lambda, so NoOpAnalyticsTracker becomes the
            // provider's result.
            if (userSession.token == null) return@runBlocking NoOpAnalyticsTracker
            storage.isSecondaryBrand()

            // first() takes the current stored settings once and then stops collecting.
            val testScreenSettings = appSettingsRepository.storage.data.first()
            val tealiumEnv = testScreenSettings.tealiumEnvironment

            val tealiumAccount = "YOUR_TEALIUM_ACCOUNT"
            val tealiumProfile = "YOUR_TEALIUM_PROFILE"

            val env = when (tealiumEnv) {
                // DEFAULT follows the endpoint: a non-null HammerCustomEP selects QA, otherwise
                // PROD. The other values map one to one.
                TestScreenSettings.TealiumEnvironment.DEFAULT -> if (hammerCustomEp != null) AnalyticsEnvironment.QA else AnalyticsEnvironment.PROD

                TestScreenSettings.TealiumEnvironment.QA -> AnalyticsEnvironment.QA
                TestScreenSettings.TealiumEnvironment.DEV -> AnalyticsEnvironment.DEV
                TestScreenSettings.TealiumEnvironment.PROD -> AnalyticsEnvironment.PROD
            }
            TealiumAnalyticsTracker(
                application,
                tealiumAccount,
                tealiumProfile,
                env,
                deviceType,
            )
        }
    }
}

@Module
@InstallIn(SingletonComponent::class)
object AppNetworkModule {

    /**
     * The endpoint comes from the JVM system property auctionplatform.endpoint and falls back to
     * the fixed URL when the property is unset.
     */
    @Provides
    fun provideHammerProductionEndpoint(hammerStorage: SettingsStorage): String =
        runBlocking { System.getProperty("auctionplatform.endpoint") ?: "https://www.auctionsite.example" }
}
