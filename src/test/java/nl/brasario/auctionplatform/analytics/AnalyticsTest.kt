package nl.brasario.auctionplatform.analytics

import android.os.Bundle
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment
import nl.brasario.auctionplatform.routing.SearchDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Screen views as the main navigation sends them to Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnalyticsTest.ShadowFirebaseAnalytics::class])
class AnalyticsTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    private var main: MainActivity? = null

    @After
    fun stop() {
        main?.let { if (!it.isDestroyed) it.finish() }
        backend.stop()
    }

    @Test
    fun openingAScreenLogsItsMappedScreenView() {
        val main = startMain { it.putExtra("deeplink", SearchDeeplink(null, "")) }.also { main = it }
        waitFor(tick = 20) { main.shown<SearchFragment>() }
        // The search screen is AnalyticsScreen.SEARCH: "search", of type "search".
        val view = waitFor { ShadowFirebaseAnalytics.logged.lastOrNull { it.first == "screen_view" }?.second?.takeIf { it.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "search" } }
        assertEquals("search", view.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
    }

    /** Keeps what the app logs to Firebase Analytics (which sends nothing under Robolectric). */
    @Implements(FirebaseAnalytics::class)
    class ShadowFirebaseAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            logged.add(name to params)
        }

        companion object {
            val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }
    }
}
