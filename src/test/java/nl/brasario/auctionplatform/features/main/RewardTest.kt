/*
 * Tests how the main screen reacts when the backend awards an achievement. Each test logs in
 * first, then starts MainActivity, and only then listens for achievements; the achievement is
 * gained only after that. The test then watches two things: the nav host's child fragments, for a
 * WelcomeDialog, and the reward bar, for its TickerView text and its visibility. The backend and
 * the activity belong to one test instance. Both are released in stop, with the activity finished
 * before the backend stops.
 */
package nl.brasario.auctionplatform.features.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.robinhood.ticker.TickerView
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.welcomedialog.presentation.WelcomeDialog
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.listeningToAchievements
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell's answers to points gained on the customer's gamification room: the welcome dialog and the reward bar. */
@RunWith(RobolectricTestRunner::class)
class RewardTest {
    /**
     * Each test instance starts its own backend. Its URL goes into the endpoint property before
     * any activity starts, and the gamification feature is switched on.
     */
    private val backend = BackendServer().start().also {
        System.setProperty("auctionplatform.endpoint", it.url)
        it.features["enableGamification"] = true
    }
    /**
     * Stays null until loggedIn runs, so stop can run even when a test fails before the app
     * starts.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        main?.finish()
        backend.stop()
    }

    @Test
    fun aUsersFirstPointsShowTheWelcomeDialog() {
        // Zero points beforehand make the 25 gained below the customer's first points.
        backend.points = 0
        val main = loggedIn()
        // The !! fails the test at once if the backend has no badge "b-3".
        backend.gainAchievement(backend.badge("b-3")!!, 25)
        // Keeps looking until the WelcomeDialog fragment has an AlertDialog. Its title is then
        // read through appcompat's alertTitle view.
        val welcome = waitFor(tick = 20) { dialogs(main).filterIsInstance<WelcomeDialog>().firstOrNull()?.dialog as? AlertDialog }
        assertEquals(main.getString(R.string.welcome_dialog_title), welcome.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun pointsGainedCountUpOnTheRewardBarWhichThenGoesAway() {
        val main = loggedIn()
        // No points are reset here, so the total starts at the backend's own value: 145 - 25 =
        // 120.
        val reward = main.binding.reward
        // Here the bar may show and hide again within one step of waitFor, so its showing is recorded as it is laid out.
        var laidOutShown = false
        // Runs on every layout pass and only ever sets the flag, so one shown layout is enough
        // even if the bar is hidden again later.
        reward.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> if (view.isShown) laidOutShown = true }
        backend.gainAchievement(backend.badge("b-3")!!, 25)
        // 120 + 25 = 145. The ticker has to reach that total while the bar is, or was, shown.
        waitFor(tick = 20) { reward.takeIf { (laidOutShown || it.isShown) && ticker(it)?.text == "145" } }
        // The longer tick gives the bar time to hide itself once the count has finished.
        waitFor(tick = 100) { reward.takeIf { it.visibility == View.GONE } }
        // The next points count up again.
        backend.gainAchievement(backend.badge("b-3")!!, 5)
        // 145 + 5 = 150. The ticker counts on from the previous total rather than starting over.
        waitFor(tick = 20) { reward.takeIf { ticker(it)?.text == "150" } }
        waitFor(tick = 100) { reward.takeIf { it.visibility == View.GONE } }
        // Points past the first ones open no welcome dialog.
        assertEquals(emptyList<WelcomeDialog>(), dialogs(main).filterIsInstance<WelcomeDialog>())
    }

    /**
     * The login has to finish before startMain, so the activity opens already logged in.
     * Achievements are listened to only after the activity exists.
     */
    private fun loggedIn(): MainActivity {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain().also { main = it }
        listeningToAchievements(backend)
        return main
    }

    /**
     * The dialogs are looked for among the nav host's child fragments, not the activity's own
     * fragments.
     */
    private fun dialogs(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    /**
     * Searches depth-first and returns the view itself if it is a TickerView, otherwise the first
     * TickerView among its descendants, or null if there is none.
     */
    private fun ticker(view: View): TickerView? =
        view as? TickerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { ticker(group.getChildAt(it)) } }
}
