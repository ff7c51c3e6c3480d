/*
 * Drives the redirect dialog end to end under Robolectric against a local backend. Each test
 * launches the main activity, navigates to the redirect action with a link, and then watches the
 * application's queue of started activities for an ACTION_VIEW intent. One test lets the countdown
 * run and expects the link to open and the dialog to close. The other taps the dialog's button as
 * soon as it resumes. It then advances the main looper and expects that nothing was opened. The
 * activity is kept in a field so the teardown can finish it before the backend stops.
 */
package nl.brasario.auctionplatform.features.gamification

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.di.RedirectToBrowserAction
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.redirect.presentation.RedirectDialog
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The redirect dialog the app opens (RedirectToBrowserAction) for a link that leaves the app. */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {
    /**
     * The server starts while the test instance is built, and its URL goes into a system property
     * before startMain runs. JUnit builds a new instance for every test, so each test gets its own
     * server.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Set by each test right after launch; stays null if startMain throws, and then the teardown
     * only stops the backend.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        main?.finish()
        backend.stop()
    }

    @Test
    fun afterItsCountdownTheDialogOpensTheLinkInTheBrowser() {
        val main = startMain().also { main = it }
        main.navController().navigate(RedirectToBrowserAction("https://pay.example.com/order/7"))
        // waitFor polls every 100 ms until the lambda gives a non-null value. nextStartedActivity
        // removes each intent it returns, so intents with another action are consumed and skipped,
        // and only the view intent ends the wait.
        val started = waitFor(tick = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://pay.example.com/order/7", started.dataString)
        // waitFor waits for a non-null value, so the lambda returns Unit only once redirectDialog
        // finds no dialog left among the nav host's fragments.
        waitFor(tick = 20) { if (redirectDialog(main) == null) Unit else null }
    }

    @Test
    fun cancelClosesTheDialogAndOpensNothing() {
        val main = startMain().also { main = it }
        // Set after the first click so a later resume cannot click again; the wait below also
        // needs it.
        var cancelled = false
        // The user taps cancel as soon as the dialog shows.
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // Runs on resume, before any looper time has been idled, and only while cancelled
                // is still false.
                if (f is RedirectDialog && !cancelled) f.binding().actionButton.performClick().also { cancelled = true }
            }
        }, false)
        main.navController().navigate(RedirectToBrowserAction("https://pay.example.com/order/7"))
        // Waits for both the click and the dialog's removal, so the idling below starts with the
        // dialog already closed.
        waitFor(tick = 20) { if (cancelled && redirectDialog(main) == null) Unit else null }
        // Well past the five seconds of the countdown.
        repeat(80) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        // The result is null both when no intent is queued and when the queued intent is not
        // ACTION_VIEW.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW })
    }

    /**
     * Reads the data binding attached to the dialog's inflated view; the !! throws if the view
     * carries no binding.
     */
    private fun RedirectDialog.binding(): binding.ProgressState = androidx.databinding.DataBindingUtil.getBinding(requireView())!!

    /**
     * Looks only among the nav host's child fragments; null when no RedirectDialog is attached.
     */
    private fun redirectDialog(main: MainActivity): RedirectDialog? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<RedirectDialog>().firstOrNull()
}
