/*
 * Starts MainActivity on two paths and checks the screen_view events the app logs: a search deep
 * link, and a signed-in start followed by a tap on the account tab. The shadow class replaces
 * FirebaseAnalytics.logEvent for this test class and keeps every name and bundle in a static list
 * shared by the tests. The tests poll that list for the newest screen_view instead of counting
 * events. The second test also checks the view event that reaches Tealium. @After finishes any
 * activity still open and stops the backend.
 */
package nl.brasario.auctionplatform.analytics

import android.os.Bundle
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.tealium.core.c_2
import events.ViewEvent
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import java.util.concurrent.CopyOnWriteArrayList
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment
import nl.brasario.auctionplatform.routing.SearchDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.component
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

/** Screen views as the main navigation sends them to Firebase Analytics and Tealium. */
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
        // With a SearchDeeplink extra the app opens on the search screen, which the next line
        // waits for.
        val main = startMain { it.putExtra("deeplink", SearchDeeplink(null, "")) }.also { main = it }
        waitFor(tick = 20) { main.shown<SearchFragment>() }
        // The search screen is AnalyticsScreen.SEARCH: "search", of type "search".
        val view = waitFor { ShadowFirebaseAnalytics.logged.lastOrNull { it.first == "screen_view" }?.second?.takeIf { it.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "search" } }
        assertEquals("search", view.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
    }

    @Test
    fun tappingATabLogsItsScreenViewToFirebaseAndTealium() {
        // The logged list is static and outlives a test, so it is emptied before this test's
        // events arrive.
        ShadowFirebaseAnalytics.logged.clear()
        // Signs in before the activity starts, so the app starts signed in.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain().also { main = it }
        waitFor(tick = 20) { main.shown<HomeFragment>() }
        // The start tab is AnalyticsScreen.HOME.
        waitFor { ShadowFirebaseAnalytics.logged.lastOrNull { it.first == "screen_view" }?.takeIf { it.second?.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "home" } }
        // Setting selectedItemId selects the tab as a tap on it would.
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        waitFor(tick = 20) { main.shown<AccountFragment>() }
        // The account tab is AnalyticsScreen.ACCOUNT: "dashboard", of type "account".
        val view = waitFor { ShadowFirebaseAnalytics.logged.lastOrNull { it.first == "screen_view" }?.second?.takeIf { it.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "dashboard" } }
        assertEquals("account", view.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
        // The same screen view goes through the app's Tealium tracker, with the signed-in user's properties.
        val page = waitFor { c_2.A["tealium"]?.dispatches?.filterIsInstance<ViewEvent>()?.lastOrNull { it.data["app_page_title"] == "dashboard" } }
        // The event found is checked for its app_type value.
        assertEquals("native_android", page.data["app_type"])
    }

    /** Keeps what the app logs to Firebase Analytics (which sends nothing under Robolectric). */
    @Implements(FirebaseAnalytics::class)
    class ShadowFirebaseAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Every call is recorded, with params possibly null; nothing is passed on.
            logged.add(name to params)
        }

        companion object {
            /**
             * A CopyOnWriteArrayList lets the app add events from any thread while a test
             * iterates. Each iteration works on a snapshot of the list.
             */
            val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }
    }
}
