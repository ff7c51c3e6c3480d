/*
 * Runs the account tab end to end under Robolectric against a local BackendServer, which some
 * tests seed first with bids, lots or favourites. Every test starts MainActivity, signed in or
 * not, and opens the account tab, then finds views by polling. row scrolls the account list step
 * by step to the wanted row, itemWith climbs from a shown title to its list item, and descendants
 * and findText walk the view tree. Results are checked on the backend's state or on the navigation
 * destination. @After empties the shared message inbox and stops the backend.
 */
package nl.brasario.auctionplatform.features.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.push.MessageRepository
import app.ui.binding.ComponentTriToggleBinding
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import backend.StandInBid
import backend.StandInLot
import com.brasario.components.ui.tritoggle.TriToggleComponent
import com.brasario.models.auction.Price
import com.urbanairship.messagecenter.Message
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.recent.presentation.RecentFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pricing.PriceFormatter

/** The account tab from the app's start: its rows and what they open, my bids, recently viewed, favourites, the hidden entry. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * The inbox belongs to a shared repository that outlives one test, which is why stop deletes
     * every message in it.
     */
    private val inbox = MessageRepository.shared().inbox

    @After
    fun stop() {
        inbox.deleteMessages(inbox.snapshot().map { it.messageId }.toSet())
        backend.stop()
    }

    @Test
    fun loggedInTheRowsShowTheCountsAndEachOpensItsScreen() {
        // Two customers bid on lot 1003, and one of the two messages is unread; the bids row and
        // the inbox row are each expected to show 1.
        backend.placeBid("1003", 61, "c-1")
        backend.placeBid("1003", 70, "c-2")
        inbox.addMessage(Message("m1", "Welcome", Date()))
        inbox.addMessage(Message("m2", "Read before", Date(), isRead = true))
        val main = loggedIn()
        openAccount(main)
        assertEquals("1", waitFor(tick = 20) { row(main, R.id.bidsItem)?.findViewById<TextView>(R.id.settingBadge)?.text?.toString() })
        assertEquals("1", waitFor(tick = 20) { row(main, R.id.inboxItem)?.findViewById<TextView>(R.id.settingBadge)?.text?.toString() })
        // Each row must open its destination, and Back must bring the app to accountFragment
        // before the next row is tried, so every pair starts from the account list.
        for ((rowId, screen) in listOf(
            R.id.bidsItem to R.id.bidsFragment,
            R.id.ordersItem to R.id.ordersFragment,
            R.id.favoritesItem to R.id.recentFragment,
            R.id.inboxItem to R.id.inboxFragment,
            R.id.customerServiceItem to R.id.main_navigation_support,
            R.id.profileItem to R.id.navigation_profile,
        )) {
            waitFor(tick = 20) { row(main, rowId) }.performClick()
            // waitFor ends only when takeIf yields the id, that is, once the current destination
            // is the expected screen.
            waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == screen } }
            main.onBackPressedDispatcher.onBackPressed()
            waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.accountFragment } }
        }
    }

    @Test
    fun loggedOutTheTabShowsTheLoginEntryAndNoBidsRow() {
        val main = startMain()
        val account = openAccount(main)
        // Waiting for the inbox row first makes sure the list is bound before the bids row is
        // asserted absent.
        waitFor(tick = 20) { row(main, R.id.inboxItem) }
        assertNull(row(main, R.id.bidsItem))
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // Scrolls to the last adapter position on every poll, since items can still arrive
            // while the list loads; the primary button is expected at the end.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.findViewById<View>(R.id.buttonListPrimary)
        }
    }

    @Test
    fun myBidsListActiveAndHistoricBidsAndTheOverbidLotsQuickBidIsSent() {
        // Lot 1003: c-1 bids 61 and c-2 outbids with 70. A lot with only c-1's bid of 5 follows,
        // and then a lot 1009 whose Instant is an hour past, with a c-1 bid from two hours ago.
        backend.placeBid("1003", 61, "c-1")
        backend.placeBid("1003", 70, "c-2")
        backend.placeBid("1005", 5, "c-1")
        backend.addLot(StandInLot("1009", "2009", "3009", "Old desk lamp", "3", Instant.now().minusSeconds(3600)))
        backend.lot("1009")!!.bids += StandInBid(12, "c-1", Instant.now().minusSeconds(7200))
        val main = loggedIn()
        openAccount(main)
        waitFor(tick = 20) { row(main, R.id.bidsItem) }.performClick()
        val overbid = waitFor(tick = 20) { itemWith(main, "City trip for two") }
        // c-2 holds the highest bid on this lot, so the signed-in customer's row shows the losing
        // banner.
        assertNotNull(overbid.findText(main.getString(R.string.bid_banner_auction_running_losing_bid)))
        // The second lot is below the first: the list is scrolled to it, and back.
        val list = overbid.parent as RecyclerView
        // The row of the lot with only the customer's bid must show the winning banner. The list
        // scrolls half a height per poll until that row is bound.
        waitFor(tick = 20) { itemWith(main, "Garden lounge set")?.findText(main.getString(R.string.bid_banner_auction_running_winning_bid)) ?: null.also { list.scrollBy(0, list.height / 2) } }
        list.scrollToPosition(0)

        // Two steps up from 71: the row shows 73 before Bid sends it.
        repeat(2) { waitFor(tick = 20) { itemWith(main, "City trip for two") }.descendants().first { it.contentDescription == main.getString(R.string.bid_step_up) }.performClick() }
        // The expected amount is formatted with the app's formatter and its locale string, so the
        // text match does not depend on the test's default locale.
        val stepped = PriceFormatter.formatPrice(Price(73), Locale(main.getString(R.string.locale)))
        val inlineBid = waitFor(tick = 20) { itemWith(main, "City trip for two")?.findViewById<View>(R.id.inlineBid)?.takeIf { it.findText(stepped) != null } }
        inlineBid.findText(main.getString(R.string.action_bid))!!.performClick()
        // The quick bid is confirmed on the backend: lot 1003's highest bid becomes 73 by c-1.
        waitFor(tick = 20) { backend.lot("1003")!!.highestBid?.takeIf { it.amount == 73 && it.customerId == "c-1" } }

        // Page 1 of the first ViewPager2 in the tree is where the older lot is expected.
        main.window.decorView.descendants().filterIsInstance<ViewPager2>().first().currentItem = 1
        waitFor(tick = 20) { itemWith(main, "Old desk lamp") }
    }

    @Test
    fun aQuickBidBelowANewerHigherBidIsRefusedWithTheServersReason() {
        backend.placeBid("1003", 61, "c-1")
        val main = loggedIn()
        openAccount(main)
        waitFor(tick = 20) { row(main, R.id.bidsItem) }.performClick()
        val row = waitFor(tick = 20) { itemWith(main, "City trip for two") }
        // Someone bids 90 and the app has not heard of it: its 62 is refused.
        backend.lot("1003")!!.bids += StandInBid(90, "c-2", Instant.now())
        // No step-up taps here: the bid sent is the amount the row already offers.
        row.findViewById<View>(R.id.inlineBid).descendants().filterIsInstance<Button>().first().performClick()
        // A tap on a row the list is binding anew is lost: the row now shown is tapped again every two seconds until the refusal shows.
        var steps = 0
        waitFor(tick = 20) {
            // The expected minimum, 91, is one above the 90 added to the backend. steps counts
            // polls; every 40th poll taps the row's Bid button again.
            main.window.decorView.findText("Your bid must be at least € 91.") ?: null.also {
                if (++steps % 40 == 0) itemWith(main, "City trip for two")?.findViewById<View>(R.id.inlineBid)?.descendants()?.filterIsInstance<Button>()?.first()?.performClick()
            }
        }
        // The refused bid leaves 90 as the lot's highest.
        assertEquals(90, backend.lot("1003")!!.highestBid!!.amount)
    }

    @Test
    fun aLotViewedEarlierIsInRecentlyViewedAndIsFavoritedThere() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        // The app opens on the auction details screen from the deep link; Back then leaves it
        // before the account tab is opened.
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2004", null, null)) }
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment }?.let { main.window.decorView.findText("Beach hotel, 3 nights") } }
        main.onBackPressedDispatcher.onBackPressed()
        openAccount(main)
        waitFor(tick = 20) { row(main, R.id.recentlyViewedItem) }.performClick()
        val item = waitFor(tick = 20) { itemWith(main, "Beach hotel, 3 nights") }
        item.descendants().filterIsInstance<CompoundButton>().first().performClick()
        // The favourite tap is checked on the backend, whose favourite ids must become exactly
        // 1004.
        waitFor(tick = 20) { backend.favoriteIds().takeIf { it == listOf("1004") } }
    }

    @Test
    fun swipingTheRecentsPagerMovesTheToggleAndATapOnALabelTurnsThePage() {
        val main = loggedIn()
        openAccount(main)
        waitFor(tick = 20) { row(main, R.id.recentlyViewedItem) }.performClick()
        val screen = waitFor(tick = 20) { main.shown<RecentFragment>() }.requireView()
        val toggle = screen.findViewById<TriToggleComponent>(R.id.auction_detail_tab_bar).binding
        val pager = screen.findViewById<ViewPager2>(R.id.auction_detail_view_pager)
        // Before any swipe the indicator must rest under the left label.
        waitFor(tick = 20) { toggle.indicatorUnder(toggle.leftLabel) }
        assertEquals(
            listOf(R.string.account_recently_viewed, R.string.account_favorites, R.string.account_bids).map { main.getString(it) },
            listOf(toggle.leftLabel, toggle.centerLabel, toggle.rightLabel).map { it.text.toString() },
        )

        // Setting currentItem turns the page as a swipe would; each page must move the indicator
        // under its label (1 to the center label, 2 to the right one).
        for ((page, label) in listOf(1 to toggle.centerLabel, 2 to toggle.rightLabel)) {
            pager.currentItem = page
            waitFor(tick = 20) { toggle.indicatorUnder(label) }
        }

        // The tap must both turn the pager back to page 0 and move the indicator under the left
        // label.
        toggle.leftLabel.performClick()
        waitFor(tick = 20) { pager.currentItem.takeIf { it == 0 } }
        waitFor(tick = 20) { toggle.indicatorUnder(toggle.leftLabel) }
    }

    /** Draws the toggle, as the screen does each frame (its motion runs as it is drawn), and tells whether its indicator has come to rest under [label]. */
    private fun ComponentTriToggleBinding.indicatorUnder(label: View): Unit? {
        // Draws into a bitmap the size of the motion layout; createBitmap throws if that size is
        // zero.
        motionLayout.draw(Canvas(Bitmap.createBitmap(motionLayout.width, motionLayout.height, Bitmap.Config.ARGB_8888)))
        // currentState is -1 while MotionLayout sits between states. Unit is returned instead of
        // true so that waitFor, which stops on non-null, can use the result.
        return Unit.takeIf { motionLayout.currentState != -1 && selectionIndicator.left == label.left && selectionIndicator.right == label.right }
    }

    @Test
    fun favoritesListBothLotsTheEndedOneLastAndUnfavoritingRemovesIt() {
        // An ended lot with a high price, favorited while it ran, and a running one without bids.
        backend.addLot(StandInLot("1009", "2009", "3009", "Old desk lamp", "3", Instant.now().minusSeconds(3600)))
        backend.lot("1009")!!.bids += StandInBid(500, "c-2", Instant.now().minusSeconds(7200))
        backend.addFavorite("1009")
        backend.addFavorite("1002")
        val main = loggedIn()
        openAccount(main)
        waitFor(tick = 20) { row(main, R.id.favoritesItem) }.performClick()
        val running = waitFor(tick = 20) { itemWith(main, "Noise-cancelling headphones") }
        val ended = waitFor(tick = 20) { itemWith(main, "Old desk lamp") }
        val list = running.parent as RecyclerView
        // Adapter order, not screen position: the running lot must come before the ended one.
        assertTrue(list.getChildAdapterPosition(running) < list.getChildAdapterPosition(ended))

        running.descendants().filterIsInstance<CompoundButton>().first().performClick()
        // The backend must now hold only the ended lot as a favourite.
        waitFor(tick = 20) { backend.favoriteIds().takeIf { it == listOf("1009") } }
        // Waits until the unfavourited lot is no longer shown in the list.
        waitFor(tick = 20) { if (itemWith(main, "Noise-cancelling headphones") == null) Unit else null }
    }

    @Test
    fun twelveTapsOnTheLogoWithinThreeSecondsOpenTheHiddenTestScreen() {
        val main = startMain()
        val account = openAccount(main)
        val logo = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.toolbar.findViewById<View>(R.id.toolbar_icon)
        // The taps are timed on the device's uptime, which has just begun here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Eleven taps must not start any activity; peekNextStartedActivity reads the queue without
        // consuming it.
        repeat(11) { logo.performClick() }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        // The twelfth tap must start TestScreenActivity.
        logo.performClick()
        val started = waitFor(tick = 20) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity", started.component?.className)
    }

    private fun loggedIn(): MainActivity {
        // Signs in before startMain, so MainActivity starts with a signed-in user.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        return startMain()
    }

    /** Taps the account tab of the bottom navigation. */
    private fun openAccount(main: MainActivity): AccountFragment {
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        return waitFor(tick = 20) { main.shown<AccountFragment>() }
    }

    /** The account row with [id], scrolling the list to it. */
    private fun row(main: MainActivity, id: Int): View? {
        // Returns null while the account fragment is not shown, which keeps waitFor polling.
        val account = main.shown<AccountFragment>() ?: return null
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        list.findViewById<View>(id)?.let { return it }
        // Moves one step per call: half a list height down, or back to the top once the end is
        // reached. Repeated polls therefore cycle through the whole list.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return list.findViewById(id)
    }

    /** The list item (a direct child of a list) that shows [title]. */
    private fun itemWith(main: MainActivity, title: String): View? {
        var view: View? = main.window.decorView.findText(title) ?: return null
        // Climbs the parents until reaching the view whose parent is a RecyclerView; the result is
        // null if the text is not inside a list.
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        return view
    }

    /**
     * Pre-order: the view itself first, then each child's subtree in child order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

    /**
     * Matches only a shown TextView whose whole text equals [text].
     */
    private fun View.findText(text: String): View? = descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
}
