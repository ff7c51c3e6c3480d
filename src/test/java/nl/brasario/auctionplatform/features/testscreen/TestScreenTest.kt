/*
 * Opens the hidden test screen from the account tab's logo and checks how it stores the endpoint
 * settings. It covers a custom endpoint given by a prefix, the recent endpoints list, the switch
 * back to production, and the Compose app settings. Two local BackendServer instances run: one as
 * the default endpoint, and a second that a per-test system property binds to the custom endpoint
 * of prefix b. After each action the settings are read back from the updater's data store. Views
 * are found by walking the window's tree for shown text, scrolling the list while that text is off
 * screen.
 */
package nl.brasario.auctionplatform.features.testscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import backend.StandInLot
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import nl.brasario.auctionplatform.testing.ComposeTree.click
import nl.brasario.auctionplatform.testing.ComposeTree.composeText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hidden test screen from the app's start: custom endpoint, recent endpoints, production; the Compose app settings with the Tealium environment. */
@RunWith(RobolectricTestRunner::class)
class TestScreenTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Reached only through the property that binds prefix b's endpoint to its URL.
     */
    private val other = BackendServer().start()

    @After
    fun stop() {
        // Clears the binding for prefix b set by one test, so it cannot redirect a later test.
        System.clearProperty("auctionplatform.endpoint.https://b.dev.site-nl.example")
        backend.stop()
        other.stop()
    }

    @Test
    fun aCustomEndpointSetOnTheTestScreenIsStoredAndListedInRecentEndpoints() {
        val screen = openTestScreen()
        // Waits until the container page has rendered before tapping.
        waitFor(tick = 20) { screen.text("Production auctionsite") }
        waitFor(tick = 20) { screen.text("Custom endpoint") }.performClick()
        waitFor(tick = 20) { screen.destination(R.id.testScreenCustomEpFragment) }
        // The first EditText in the tree takes the prefix b.
        waitFor(tick = 20) { screen.find { it is EditText } as EditText? }.setText("b")
        // Before Apply, the screen already shows the full URL built from the prefix.
        waitFor(tick = 20) { screen.text("https://b.dev.site-nl.example") }
        waitFor(tick = 20) { screen.text("Apply") }.performClick()
        // Apply stores a HammerCustomEP equal to one with prefix b.
        waitFor(tick = 20) { settings().customEP?.takeIf { it == HammerCustomEP("b") } }
        // After Apply, navigation returns to the container.
        waitFor(tick = 20) { screen.destination(R.id.testScreenContainerFragment) }
        waitFor(tick = 20) { screen.text("Recent endpoints") }.performClick()
        // The recent list counts as ready once its destination is current and its first row label
        // is shown.
        waitFor(tick = 20) { screen.destination(R.id.testScreenRecentEpFragment)?.let { screen.text("1. URL") } }
        waitFor(tick = 20) { screen.text("https://b.dev.site-nl.example") }
    }

    @Test
    fun theAppStartedWithAStoredCustomEndpointTalksToIt() {
        // Only the second server has this lot, so finding it on home shows that the app used the
        // custom endpoint.
        other.addLot(StandInLot("9001", "9002", "9003", "Vintage record player", "11", Instant.now().plusSeconds(7200), isNew = true))
        System.setProperty("auctionplatform.endpoint.https://b.dev.site-nl.example", other.url)
        // Stored before startMain, so the endpoint is already set when the app starts.
        runBlocking { AppComponent.createSettingsUpdater(component).setCustomEP(HammerCustomEP("b")) }
        val main = startMain()
        waitFor { main.scrolledTo("Vintage record player") }
    }

    @Test
    fun selectingARecentEndpointMakesItTheCurrentOne() {
        val updater = AppComponent.createSettingsUpdater(component)
        runBlocking {
            // Set in this order, so a sits in the recent list but b is current.
            updater.setCustomEP(HammerCustomEP("a"))
            updater.setCustomEP(HammerCustomEP("b"))
        }
        val screen = openTestScreen()
        waitFor(tick = 20) { screen.text("Recent endpoints") }.performClick()
        // The URL text may not be clickable itself, so tap climbs to its row.
        tap(waitFor(tick = 20) { screen.text("https://a.dev.site-nl.example") })
        waitFor(tick = 20) { settings().customEP?.takeIf { it.prefix == "a" } }
    }

    @Test
    fun switchToProductionDropsTheCustomEndpointAndKeepsItInRecentEndpoints() {
        runBlocking { AppComponent.createSettingsUpdater(component).setCustomEP(HammerCustomEP("b")) }
        val screen = openTestScreen()
        waitFor(tick = 20) { screen.text("https://b.dev.site-nl.example") }
        waitFor(tick = 20) { screen.text("Switch to production") }.performClick()
        // The switch clears customEP.
        waitFor(tick = 20) { settings().takeIf { it.customEP == null } }
        // recentEps is compared as a set, so b must be its only entry.
        assertEquals(setOf(HammerCustomEP("b")), settings().recentEps)
    }

    @Test
    fun theComposeAppSettingsShowTheAppsInformationAndStoreProdAndTheChosenTealiumEnvironment() {
        runBlocking { AppComponent.createSettingsUpdater(component).setCustomEP(HammerCustomEP("b")) }
        val screen = openTestScreen()
        // The container's "New Test Screen" opens the Compose app settings; a lost tap is repeated every two seconds.
        var steps = 0
        // steps++ % 40 == 0 taps on the first poll and then on every fortieth poll. null.also
        // returns null, which keeps the wait going until App Settings is found.
        waitFor(tick = 20) { screen.composeText("App Settings") ?: null.also { if (steps++ % 40 == 0) screen.text("New Test Screen")?.performClick() } }
        waitFor(tick = 20) { screen.composeText("https://b.dev.site-nl.example") }
        // Each label is asserted non-null, with the label itself as the failure message.
        listOf("Name", "Version", "Endpoint", "Channel", "Tealium Environment", "Advertising ID", "Android ID").forEach { assertNotNull(it, screen.composeText(it)) }

        screen.composeText("Tealium Environment")!!.click()
        waitFor(tick = 20) { screen.composeText("DEV") }.click()
        // DEV must end up as the stored environment.
        waitFor(tick = 20) { settings().takeIf { it.tealiumEnvironment == TestScreenSettings.TealiumEnvironment.DEV } }
        screen.composeText("Connect to Production EP")!!.click()
        // Connecting to production clears customEP, and the screen then shows Production URL.
        waitFor(tick = 20) { settings().takeIf { it.customEP == null } }
        waitFor(tick = 20) { screen.composeText("Production URL") }
    }

    /**
     * Makes a fresh updater on each call; the first value of its storage flow is the current
     * settings.
     */
    private fun settings() = runBlocking { AppComponent.createSettingsUpdater(component).storage.data.first() }

    /** The test screen as the account tab's hidden entry opens it: twelve quick taps on the logo. */
    private fun openTestScreen(): TestScreenActivity {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        val account = waitFor(tick = 20) { main.shown<AccountFragment>() }
        // The logo is the toolbar icon in the account fragment's toolbar binding.
        val logo = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.toolbar.findViewById<View>(R.id.toolbar_icon)
        // Lets five seconds of looper time pass before the twelve taps, which are then fired with
        // no idling between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        repeat(12) { logo.performClick() }
        // The taps start TestScreenActivity, and its intent is caught by the shadow application.
        val started: Intent = waitFor(tick = 20) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // The system stops the main screen while the test screen is in front, so its navigator observer goes inactive.
        (main.lifecycle as LifecycleRegistry).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        // The caught intent is used to build and fully set up the test screen.
        return Robolectric.buildActivity(TestScreenActivity::class.java, started).setup().get()
    }

    /** A tap on [view] reaches its nearest clickable view (a settings row). */
    private fun tap(view: View) {
        var v: View = view
        // Climbs through parents until one is clickable. The cast throws if no ancestor is
        // clickable.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * Returns the id only when it equals the wanted destination. Otherwise it returns null, so
     * waitFor keeps polling.
     */
    private fun TestScreenActivity.destination(id: Int): Int? =
        findNavController(R.id.nav_host_fragment).currentDestination?.id?.takeIf { it == id }

    /** The shown text view with [text], scrolling the screen's list a step down (or back to the top at its end) while there is none. */
    private fun TestScreenActivity.text(text: String): TextView? {
        (find { it is TextView && it.isShown && it.text.toString() == text } as TextView?)?.let { return it }
        // With no shown RecyclerView there is nothing to scroll, and null is returned.
        val list = find { it is RecyclerView && it.isShown } as RecyclerView? ?: return null
        // Each miss scrolls half the list's height, for example 400 px for an 800 px list. At the
        // end it jumps back to position 0, so repeated polls sweep the list in a loop.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return null
    }

    private fun TestScreenActivity.find(match: (View) -> Boolean): View? = window.decorView.find(match)

    /**
     * Pre-order depth-first search: the view itself first, then its children in index order. The
     * first match wins.
     */
    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }

    /** The shown text view with [text], scrolling the home list a step down (or back to the top at its end) while there is none. */
    private fun MainActivity.scrolledTo(text: String): TextView? {
        (window.decorView.find { it is TextView && it.isShown && it.text.toString() == text } as TextView?)?.let { return it }
        // The home list must exist, because the result of findViewById is used without a check.
        val list = window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return null
    }
}
