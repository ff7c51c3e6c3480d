/*
 * Runs the home feed against a local backend under Robolectric. Tests seed the backend (bids, an
 * added lot) or the app (login, notification settings) before startMain, then poll with waitFor
 * lambdas where null means try again. Content is found by walking the activity's view tree for
 * shown views. Between polls, scrolledToView scrolls the home list half a screen down, or jumps
 * back to the top, so repeated polls cycle through the whole list. clickableOf climbs from a found
 * text to the ancestor that a tap would reach.
 */
package nl.brasario.auctionplatform.features.home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import backend.StandInLot
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.stickyText
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.NotificationPromoRepository

/** The home feed from the app's start: its sections, the continue-bidding row with live prices, taps on lots, banners and categories, refresh and the notification promo. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * The endpoint property must be set before startMain so the app talks to this per-test server.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun loggedOutHomeShowsTheSectionsWithTheirLotsAndNoContinueBidding() {
        val main = startMain()
        // Texts are searched in this order, and each search starts from where the previous one
        // left the list; wrapping to the top lets an item above be found again.
        for (text in listOf("Smartphone 128 GB", "Top 5 lots", "Robot vacuum cleaner", "New lots", "Beach hotel, 3 nights", "Popular lots", "City trip for two")) {
            waitFor { main.scrolledTo(text) }
        }
        // Back to the top so the category search starts at the first item.
        main.list().scrollToPosition(0)
        waitFor { main.scrolledTo("Travel") }
        // find checks no visibility here, so no view at all, shown or not, may start with that
        // text.
        assertNull(main.window.decorView.find { it is TextView && it.text.startsWith("Your bid") })
    }

    @Test
    fun loggedInContinueBiddingListsTheBidLotsASocketBidChangesThePriceAndACardOpensTheLot() {
        // Bids are placed before login and launch, so the first feed load already lists both lots
        // for this customer.
        backend.placeBid("1003", 61, "c-1")
        backend.placeBid("1005", 5, "c-1")
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain()
        waitFor { main.scrolledTo("Your bid: €61") }
        waitFor { main.scrolledTo("Your bid: €5") }
        // Waits until the app has joined the lot's room, so the next bid reaches a listening app.
        waitFor { backend.joinedRooms().takeIf { "/lot/1003" in it } }
        backend.placeBid("1003", 70, "c-2")
        // The list lays the changed card out on the next frame.
        val card = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).let { main.scrolledTo("Your bid: €70") } }
        // The price text is not clickable itself; the tap goes to its nearest clickable ancestor,
        // the card.
        clickableOf(card)!!.performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        // The detail screen must show the price from the socket bid, not the one from the first
        // load.
        waitFor { main.stickyText("Last bid: €70") }
    }

    @Test
    fun tappingTheTextBannerOpensItsLink() {
        val main = startMain()
        // The banner may be below the first screen, so the search scrolls until it is shown.
        waitFor { main.scrolledToView { it.id == R.id.bannerArea } }.performClick()
        val opened = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // The banner's link is opened as an ACTION_VIEW intent with its path as data; the pair
        // compares both at once.
        assertEquals(Intent.ACTION_VIEW to "/info/shipping", opened.action to opened.dataString)
    }

    @Test
    fun tappingAHomeCategoryOpensItWithItsLots() {
        val main = startMain()
        // Travel is a category tile's text; the click goes to its clickable ancestor.
        clickableOf(waitFor { main.scrolledTo("Travel") })!!.performClick()
        waitFor { main.shown<CategoryFragment>() }
        waitFor { main.textView("City trip for two") }
        waitFor { main.textView("Beach hotel, 3 nights") }
        // The category screen must not list this lot, which comes only from the other home
        // sections.
        assertNull(main.textView("Smartphone 128 GB"))
    }

    @Test
    fun pullToRefreshLoadsTheFeedAgainWithALotAddedMeanwhile() {
        val main = startMain()
        waitFor { main.textView("Smartphone 128 GB") }
        // Added after the first load, so only the refresh can bring it in; its end time is six
        // hours (6 × 3600 s) from now.
        backend.addLot(StandInLot("1007", "2007", "3007", "Electric bike", "3", Instant.now().plusSeconds(6 * 3600), isNew = true))
        // Triggers the refresh listener directly instead of simulating a drag.
        main.pullDown(main.window.decorView.findViewById(R.id.refresh))
        waitFor { main.scrolledTo("Electric bike") }
    }

    @Test
    fun withNotificationsOffThePromoShowsItsIconAsksForThePermissionAndNotNowStoresTheRefusal() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are switched off before launch, and the test then expects the app to route
        // to the promo destination.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = startMain()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.pushPromoFragment } }
        main.window.decorView.findViewById<View>(R.id.iconImage).performClick()
        // waitFor retries until the shadow activity has recorded a permission request.
        waitFor { shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList() }.let { assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), it) }
        waitFor { main.textView("Not now") }.performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_home } }
        // One refusal: the promo waits ten days before it shows again.
        assertEquals(1, runBlocking { (component.provider28.get() as NotificationPromoRepository).localDataSource.dataStore.data.first().currentAttempt })
    }

    /** What a pull on [layout] ends in: its refresh listener runs. */
    private fun MainActivity.pullDown(layout: SwipeRefreshLayout) {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection; the lookup
        // throws NoSuchFieldException if the library has no such field.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun MainActivity.list(): RecyclerView = window.decorView.findViewById(R.id.list)

    /** The shown text view with [text], scrolling the home list a step down (or back to the top at its end) while there is none. */
    private fun MainActivity.scrolledTo(text: String): TextView? = scrolledToView { it is TextView && it.text.toString() == text } as TextView?

    private fun MainActivity.scrolledToView(match: (View) -> Boolean): View? {
        // Returns the first match in depth-first order; isShown also rules out views inside hidden
        // parents.
        window.decorView.find { it.isShown && match(it) }?.let { return it }
        val list = list()
        // Moves half the list's height per poll: a list 1000 px high moves 500 px. At the bottom
        // it wraps to position 0, so a text missed on this pass is reached on a later one.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        // Returning null after the scroll makes waitFor poll again once the list has laid out.
        return null
    }

    /**
     * Unlike scrolledTo, this never scrolls, so it finds only what is on screen now.
     */
    private fun MainActivity.textView(text: String): TextView? = window.decorView.find { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The view a tap on [view] reaches: its nearest clickable view. */
    private fun clickableOf(view: View?): View? {
        var v: View? = view
        // Stops at the first clickable view; it yields null if it climbs past the root, whose
        // parent is not a View.
        while (v != null && !v.isClickable) v = v.parent as? View
        return v
    }

    /**
     * Pre-order search: the view itself first, then each child's subtree in index order; the first
     * match wins.
     */
    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
