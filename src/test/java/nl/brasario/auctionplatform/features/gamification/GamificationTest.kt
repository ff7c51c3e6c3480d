/*
 * Tests the gamification screens against a local backend with the "enableGamification" feature on.
 * loggedIn logs a fixed customer in and starts the main activity, and openScorecard goes on
 * through the account tab's achievements row to the scorecard. scorecardText and row are polling
 * helpers: each call scrolls the list by half its height and returns null until the wanted view is
 * shown, so they belong inside waitFor. The achievement tests first register a fragment lifecycle
 * callback, then call listeningToAchievements, and only then make the backend grant a badge, so
 * the dialog cannot appear before the callback is in place.
 */
package nl.brasario.auctionplatform.features.gamification

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.gamification.achievementdialog.presentation.AchievementDialog
import nl.brasario.auctionplatform.features.gamification.badges.presentation.BadgesFragment
import nl.brasario.auctionplatform.features.gamification.howitworks.presentation.HowItWorksFragment
import nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameFragment
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardFragment
import nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation.SpinWheelDialog
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.listeningToAchievements
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gamification screens from the account tab's achievements row: the scorecard, its badges, the achievement dialog and the account tab's badge. */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {
    private val backend = BackendServer().start().also {
        System.setProperty("auctionplatform.endpoint", it.url)
        // The feature flag is set while the test instance is built, before any test starts the
        // app.
        it.features["enableGamification"] = true
    }
    private var main: MainActivity? = null

    @After
    fun stop() {
        // main stays null when a test never called loggedIn.
        main?.finish()
        backend.stop()
    }

    @Test
    fun theScorecardShowsPointsAndLevelAndItsNotificationToggleIsStored() {
        val main = openScorecard()
        // Polls until a shown TextView in the scorecard list reads exactly "120".
        waitFor(tick = 20) { scorecardText(main, "120") }
        // The badges row shows rank / level.
        waitFor(tick = 20) { scorecardText(main, "7/2") }
        // The view found by its label is cast to CompoundButton, so the label must be the toggle's
        // own text.
        val toggle = waitFor(tick = 20) { scorecardText(main, main.getString(R.string.enable_spinning_label)) } as CompoundButton
        toggle.performClick()
        // Polls until the backend's gamificationNotifications flag turns true after the click.
        waitFor(tick = 20) { backend.gamificationNotifications.takeIf { it } }
    }

    @Test
    fun aScorecardAnswerWithoutDataShowsTheErrorRow() {
        backend.scorecardWithoutData = true
        val main = openScorecard()
        waitFor(tick = 20) { scorecardText(main, main.getString(R.string.list_state_error)) }
    }

    @Test
    fun seeMoreUnderTheBadgesListsAllBadges() {
        val main = openScorecard()
        // rowOf climbs from the "7/2" text to the list row holding it; clicking that row must
        // bring "Night owl" and then the see-more link into the scorecard list.
        rowOf(waitFor(tick = 20) { scorecardText(main, "7/2") }).performClick()
        waitFor(tick = 20) { scorecardText(main, "Night owl") }
        waitFor(tick = 20) { scorecardText(main, main.getString(R.string.see_more_medals)) }.performClick()
        waitFor(tick = 20) { main.shown<BadgesFragment>() }
        // Each badge title must be shown somewhere in the window.
        for (title in listOf("First bid", "Night owl", "Collector")) waitFor(tick = 20) { main.window.decorView.findText(title) }
    }

    @Test
    fun howItWorksOpensFromTheScorecardAndItsBackButtonReturns() {
        val main = openScorecard()
        waitFor(tick = 20) { scorecardText(main, main.getString(R.string.how_it_works_title)) }.performClick()
        val howItWorks = waitFor(tick = 20) { main.shown<HowItWorksFragment>() }
        // The how-it-works screen's secondButton must lead back to the scorecard.
        howItWorks.requireView().findViewById<View>(R.id.secondButton).performClick()
        waitFor(tick = 20) { main.shown<ScorecardFragment>() }
    }

    @Test
    fun anAchievementGainedOnTheSocketShowsTheDialogWithItsBadgeWhichIsMarkedSeen() {
        val main = loggedIn()
        var shown: AchievementDialog? = null
        // The callback runs on every resume, so only the first dialog is kept.
        onAchievementDialog(main) { if (shown == null) shown = it }
        listeningToAchievements(backend)
        backend.gainAchievement(backend.badge("b-3")!!, 25)
        // The dialog must mark badge "b-3" seen at the backend, and its badges map must give that
        // badge the title "Collector".
        waitFor(tick = 20) { backend.badge("b-3")!!.seen.takeIf { it } }
        assertEquals("Collector", shown!!.badges["b-3"]!!.title)
    }

    @Test
    fun theAchievementDialogsButtonOpensTheAchievements() {
        val main = loggedIn()
        // On each resume the dialog's action_button is clicked, which must open the scorecard.
        onAchievementDialog(main) { it.requireView().findViewById<View>(R.id.action_button).performClick() }
        listeningToAchievements(backend)
        backend.gainAchievement(backend.badge("b-3")!!, 25)
        waitFor(tick = 20) { main.shown<ScorecardFragment>() }
    }

    @Test
    fun anUnseenAchievementPutsABadgeOnTheAccountTabWhichASeenOneTakesAway() {
        val main = loggedIn()
        val tabs = main.binding.bottomNavigationView
        listeningToAchievements(backend)
        backend.gainAchievement(backend.badge("b-3")!!, 25)
        // getBadge returns null until a badge is attached, so waitFor returns as soon as one
        // exists.
        waitFor(tick = 20) { tabs.getBadge(R.id.navigation_my_brasario) }
        // The dialog marks the badge seen; the next event for it says so.
        waitFor(tick = 20) { backend.badge("b-3")!!.seen.takeIf { it } }
        // A second grant of the now-seen badge must take the tab badge away.
        backend.gainAchievement(backend.badge("b-3")!!, 5)
        waitFor(tick = 20) { tabs.takeIf { it.getBadge(R.id.navigation_my_brasario) == null } }
    }

    @Test
    fun thePlayAndWinRowOpensTheGamePageWithTheSessionCookie() {
        val main = loggedIn()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        waitFor(tick = 20) { main.shown<AccountFragment>() }
        waitFor(tick = 20) { row(main, R.id.playAndWinItem) }.performClick()
        val game = waitFor(tick = 20) { main.shown<QualifioGameFragment>() }
        val webView = game.requireView().findViewById<WebView>(R.id.webView)
        waitFor(tick = 20) { shadowOf(webView).lastLoadedUrl }
        // The game page must load the achievements play path under the backend url.
        assertEquals("${backend.url}/myauctions/achievements/play-app", shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(backend.url)
        // The backend url's cookies must hold a frontendSessionId of 36 hex digits and hyphens,
        // and a vvCookiesAccepted cookie.
        assertTrue(cookies, Regex("frontendSessionId=[0-9a-f-]{36}").containsMatchIn(cookies) && "vvCookiesAccepted=" in cookies)
    }

    @Test
    fun theScorecardsWheelOpensTheSpinTheWheelDialogWhoseButtonsGoBack() {
        val main = openScorecard()
        // With 120 tokens against a spin's cost of 100, a tap on the wheel opens the dialog; its spin-later and close buttons each go back.
        for (button in listOf(R.id.btnPrimary, R.id.close_button)) {
            val dialog = waitFor(tick = 20) {
                // While no dialog is up, each poll taps the wheel row's clickableSurface; if the
                // spin text is not shown yet, scorecardText scrolls and the lambda returns null.
                spinWheelDialog(main) ?: null.also {
                    rowOf(scorecardText(main, main.getString(R.string.spin_the_wheel)) ?: return@waitFor null)
                        .findViewById<View>(com.brasario.components.R.id.clickableSurface).performClick()
                }
            }
            dialog.requireView().findViewById<View>(button).performClick()
            // The dialog must be gone and the destination back at achievementsFragment before the
            // next button is tried.
            waitFor(tick = 20) { main.takeIf { spinWheelDialog(it) == null && it.navController().currentDestination?.id == R.id.achievementsFragment } }
        }
    }

    private fun spinWheelDialog(main: MainActivity): SpinWheelDialog? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<SpinWheelDialog>().firstOrNull { it.isResumed && it.view != null }

    /** Calls [action] with the achievement dialog each time one shows (it closes itself after five seconds). */
    private fun onAchievementDialog(main: MainActivity, action: (AchievementDialog) -> Unit) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is AchievementDialog) action(f)
            }
        }, false)

    private fun loggedIn(): MainActivity {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        return startMain().also { main = it }
    }

    private fun openScorecard(): MainActivity {
        val main = loggedIn()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        waitFor(tick = 20) { main.shown<AccountFragment>() }
        waitFor(tick = 20) { row(main, R.id.achievementItem) }.performClick()
        waitFor(tick = 20) { main.shown<ScorecardFragment>() }
        return main
    }

    /** The view of the scorecard that shows [text], scrolling the list down (and back to the top at its end) until it shows. */
    private fun scorecardText(main: MainActivity, text: String): View? {
        // The first RecyclerView found depth first in the scorecard's view; the !! fails when no
        // scorecard is shown.
        val list = main.shown<ScorecardFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().first()
        list.findText(text)?.let { return it }
        // Repeated calls sweep the list, wrapping to the top at its end; this call returns null
        // even after scrolling.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return null
    }

    /** The list row (a direct child of a list) that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The account row with [id], scrolling the list to it. */
    private fun row(main: MainActivity, id: Int): View? {
        val account = main.shown<AccountFragment>() ?: return null
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        list.findViewById<View>(id)?.let { return it }
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        // Unlike scorecardText, looks once more after scrolling within the same call.
        return list.findViewById(id)
    }

    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

    /**
     * Matches only shown TextViews whose text is exactly equal; buttons and toggles match too, as
     * they extend TextView.
     */
    private fun View.findText(text: String): View? = descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
}
