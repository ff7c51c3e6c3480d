package nl.brasario.auctionplatform.features.auctiondetail

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auction.items.AuctionDetailItem
import backend.BackendServer
import com.xwray.groupie.GroupieAdapter
import backend.StandInBid
import androidx.appcompat.widget.SwitchCompat
import com.brasario.components.ui.placebid.PlaceBidComponent
import com.brasario.components.ui.newlot.NewLotComponent
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import androidx.fragment.app.Fragment
import backend.StandInBriviLio
import app.ui.items.ButtonItem
import backend.StandInLot
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.app.repository.datasource.AppSettingsLocalDataSource
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.stickyText
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A running lot's detail: what it shows, its live price, and bidding logged out and logged in. */
@RunWith(RobolectricTestRunner::class)
class AuctionDetailTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun lotOpenedFromHomeShowsPriceTimerAndRelatedLotsAndItsBidButtonAsksToLogIn() {
        val main = startMain()
        // The auction of the day on home.
        waitFor { main.clickable("Smartphone 128 GB") }.performClick()
        waitFor { main.textView("€\u00a040") ?: main.stickyText("Last bid: €40") }
        waitFor { main.textView("Noise-cancelling headphones") }
        val timer = main.window.decorView.findViewById<TextView>(R.id.tvTimer)
        val shown = timer.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(2000)
        waitFor { timer.text.toString().takeIf { it != shown } }

        main.window.decorView.findViewById<View>(R.id.btnLogin).performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.loginOrRegisterFragment } }
    }

    @Test
    fun lotOpenedFromACategoryPagesToTheNextLotOfTheList() {
        // Home hands the detail only the lot tapped; a category hands its whole list, which the pager pages through.
        backend.placeBid("1004", 12, "c-2")
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.bottom_nav_item_auctions
        waitFor { main.clickable("Travel") }.performClick()
        waitFor { main.clickable("City trip for two") }.performClick()
        // The lot's highest bid shows in its bidding row (the price format puts a no-break space after the euro sign), or
        // in the sticky bid once that row has scrolled away.
        waitFor { main.textView("€\u00a060") ?: main.stickyText("Last bid: €60") }
        // A swipe to the next page shows the next lot of the list, with its own price.
        main.window.decorView.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        waitFor(tick = 20) { main.textView("€\u00a012") ?: main.stickyText("Last bid: €12") }
        waitFor { main.textView("Beach hotel, 3 nights") }

        // A lot then tapped on home is shown alone: the category's list is not its list.
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_home
        waitFor { main.clickable("Smartphone 128 GB") }.performClick()
        val pager = waitFor(tick = 20) {
            main.window.decorView.findViewById<ViewPager2>(R.id.pager)
                ?.takeIf { it.find { v -> v is TextView && v.isShown && v.text.toString() in setOf("€\u00a040", "Last bid: €40") } != null }
        }
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun theBidHistorysExpandIconShowsTheEarlierBids() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        // The history, far down the detail, shows the highest bid (40) with the icon under it.
        val expand = waitFor {
            main.window.decorView.find { it.id == R.id.expand && it.isShown } ?: null.also {
                (main.window.decorView.find { it.id == R.id.recycler_view && it.isShown } as RecyclerView?)?.run { if (canScrollVertically(1)) scrollBy(0, 300) else scrollToPosition(0) }
            }
        }
        assertEquals(null, main.textView("€\u00a025"))
        expand.performClick()
        waitFor { main.textView("€\u00a025") }
    }

    @Test
    fun loggedInBidIsTakenAndComesBackOnTheSocketAndAStaleBidShowsTheRefusal() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.stickyText("My bid: €41") }
        main.window.decorView.findViewById<View>(R.id.btnBid).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 41 } }.also { assertEquals("c-1", it.customerId) }
        waitFor { main.stickyText("Last bid: €41") }

        // Someone outbids at 60 and the app has not heard of it: its 42 is refused with the server's reason.
        backend.lot("1001")!!.bids += StandInBid(60, "c-2", Instant.now())
        main.window.decorView.findViewById<View>(R.id.btnBid).performClick()
        waitFor { main.textView("Your bid must be at least € 61.") }
        assertNotEquals(42, backend.lot("1001")!!.highestBid?.amount)
    }

    @Test
    fun favoriteIsStoredAtTheServerAndShareOffersTheLotsLink() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.stickyText("My bid: €41") }
        val toolbar = main.window.decorView.findViewById<View>(R.id.auction_toolbar)
        toolbar.findViewById<View>(R.id.auction_action_favorite).performClick()
        waitFor { backend.favoriteIds().takeIf { "1001" in it } }
        // The lot loads again as a favourite, and unticking removes it at the server.
        waitFor { main.detail()?.favoriteCheckChangedListener?.lastChecked?.takeIf { it } }
        toolbar.findViewById<View>(R.id.auction_action_favorite).performClick()
        waitFor { backend.favoriteIds().takeIf { "1001" !in it } }

        toolbar.findViewById<View>(R.id.auction_action_share).performClick()
        val chooser = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The link is the lot's path on the site, tagged as an app share.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/auctions/2001?utm_source=appshare&utm_medium=social_unpaid&utm_campaign=appshare"))
    }

    @Test
    fun lotWonWhileOnItsPageShowsTheWinner() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.addLot(StandInLot("1007", "2007", "3007", "Espresso machine", "3", Instant.now().plusSeconds(3600)))
        backend.placeBid("1007", 5, "c-1")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2007", null, null)) }
        // The lot closes once its page shows it (and listens in its room).
        waitFor { main.stickyText("Last bid: €5") }
        waitFor { backend.joinedRooms().takeIf { "/lot/1007" in it } }
        backend.lot("1007")!!.endsAt = Instant.now()
        // The lot's bidding row, scrolled to, shows the winner once the lot has closed.
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.findViewById<View>(R.id.winnerBox)?.takeIf { it.isShown }
        }
        // The winner screen celebrates the lot over the page.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.konfetti) }
    }

    @Test
    fun runnerUpBuysTheClosedLotInTheLaughingSecond() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.addLot(StandInLot("1007", "2007", "3007", "Espresso machine", "3", Instant.now().plusSeconds(3600), allowLaughingSecond = true))
        backend.placeBid("1007", 5, "c-1")
        backend.placeBid("1007", 6, "c-2")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2007", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        // A bid that comes in while the runner-up watches shows on the screen (it listens in the lot's room); then the lot
        // closes and they are offered it at the top bid + 2.
        waitFor { main.stickyText("Last bid: €6") }
        waitFor { backend.joinedRooms().takeIf { "/lot/1007" in it } }
        backend.placeBid("1007", 7, "c-2")
        waitFor { main.stickyText("Last bid: €7") }
        backend.lot("1007")!!.endsAt = Instant.now()
        val pay = waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.find { it is TextView && it.isShown && it.text.startsWith("Pay ") && it.isClickable }
        }
        pay.performClick()
        // Bought: the lot loads again, now over.
        waitFor { main.window.decorView.findViewById<View>(R.id.closed_auction_title)?.takeIf { it.isShown } }
        assertEquals("c-1" to 9, backend.lot("1007")!!.highestBid!!.let { it.customerId to it.amount })
    }

    @Test
    fun lotWithDirectBuyIsBoughtAndItsPaymentLinkOpens() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.addLot(StandInLot("1008", "2008", "3008", "Coffee grinder", "3", Instant.now().plusSeconds(3600), briviLio = StandInBriviLio(35.0, maxBid = 30)))
        backend.placeBid("1008", 12, "c-2")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2008", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        // The bidding section offers direct buy below the bids; it opens the direct-buy screen.
        waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is ButtonItem }?.let(list::scrollToPosition)
            main.textView("Buy now")
        }.performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.briviLioFragment } }
        waitFor { main.window.decorView.findViewById<View>(R.id.paymentButton)?.takeIf { it.isShown } }.performClick()
        // The stand-in sold the lot as a new order; its payment link opens.
        val order = waitFor { backend.order("1008-1") }
        assertEquals("1008" to 35.0, order.lotId to order.price)
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.redirectDialog } }
        assertEquals("${backend.url}/pay/1008-1", main.navController().currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun stickyBidBidButtonsAndOneClickBidEachSendTheAmountChosen() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        fun shown(match: (View) -> Boolean) = waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.find { it.isShown && match(it) }
        }
        fun bidButton(amount: Int) = shown { it is TextView && it.isEnabled && generateSequence(it.parent) { it.parent }.any { it is PlaceBidComponent } && it.text == "€$amount" }
        // The sticky bid offers the highest bid (40) + 1 and is stepped up twice before bidding.
        waitFor { main.stickyText("My bid: €41") }
        main.window.decorView.findViewById<View>(R.id.ibPlus).performClick()
        main.window.decorView.findViewById<View>(R.id.ibPlus).performClick()
        waitFor { main.stickyText("My bid: €43") }
        main.window.decorView.findViewById<View>(R.id.btnBid).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 43 && it.customerId == "c-1" } }
        // The lot's fast bids (41, 45, 50 at 40) follow the bid: a tap fills its amount in, which the Bid button places.
        bidButton(48).performClick()
        val panel = shown { it is PlaceBidComponent && it.isEnabled } as PlaceBidComponent
        assertEquals("48", panel.findViewById<EditText>(R.id.placeBidInput).text.toString())
        assertEquals(43, backend.lot("1001")!!.highestBid?.amount)
        panel.findViewById<View>(R.id.placeBidSubmit).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 48 } }
        // With one-click bidding switched on a fast bid is placed at once.
        shown { it is SwitchCompat }.performClick()
        // The choice is kept in the app settings for every lot.
        waitFor { runBlocking { (component.appSettingsStoreProvider.get() as AppSettingsLocalDataSource).getOneClickBidEnabled().first() }.takeIf { it } }
        bidButton(53).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 53 && it.customerId == "c-1" } }
        // Someone else's bid moves them up too.
        backend.placeBid("1001", 57, "c-2")
        bidButton(62).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 62 && it.customerId == "c-1" } }
    }

    @Test
    fun typedBidIsCheckedThenPlaced() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        val panel = waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.find { it is PlaceBidComponent && it.isShown && it.isEnabled }
        }
        // The highest bid is 40: a typed 30 is refused on the screen and not sent.
        panel.findViewById<EditText>(R.id.placeBidInput).setText("30")
        panel.findViewById<View>(R.id.placeBidSubmit).performClick()
        waitFor { main.textView("Your bid must be at least €41.") }
        assertEquals(40, backend.lot("1001")!!.highestBid?.amount)
        panel.findViewById<EditText>(R.id.placeBidInput).setText("42")
        panel.findViewById<View>(R.id.placeBidSubmit).performClick()
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 42 && it.customerId == "c-1" } }
    }

    @Test
    fun typedBidOnALotWithoutAMaximumIncreaseIsPlaced() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.addLot(StandInLot("1007", "2007", "3007", "Espresso machine", "3", Instant.now().plusSeconds(3600), maxIncrease = null))
        backend.placeBid("1007", 5, "c-2")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2007", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        val panel = waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.find { it is PlaceBidComponent && it.isShown && it.isEnabled }
        }
        // No maximum increase: a typed 8 over the highest bid of 5 is sent.
        panel.findViewById<EditText>(R.id.placeBidInput).setText("8")
        panel.findViewById<View>(R.id.placeBidSubmit).performClick()
        waitFor { backend.lot("1007")!!.highestBid?.takeIf { it.amount == 8 && it.customerId == "c-1" } }
    }

    @Test
    fun winnerPaysTheOrderOfTheWonLot() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.addLot(StandInLot("1009", "2009", "3009", "Stand mixer", "3", Instant.now().plusSeconds(3600)))
        backend.placeBid("1009", 7, "c-1")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2009", null, null)) }
        // The lot closes once its page shows it (and listens in its room).
        waitFor { main.stickyText("Last bid: €7") }
        waitFor { backend.joinedRooms().takeIf { "/lot/1009" in it && "/customer/c-1" in it } }
        backend.lot("1009")!!.endsAt = Instant.now()
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        // The order the stand-in made for the winner arrives on the customer's room; its pay button opens the payment link.
        waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is AuctionDetailItem }?.let(list::scrollToPosition)
            main.window.decorView.findViewById<View>(R.id.winnerBox)?.findViewById<View>(R.id.paymentButton)?.takeIf { it.isShown }
        }.performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.redirectDialog } }
        assertEquals("${backend.url}/pay/1009-1", main.navController().currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun favoriteOverTheLimitOpensTheFavorites() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        backend.favoritesLimit = 0
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.stickyText("My bid: €41") }
        main.window.decorView.findViewById<View>(R.id.auction_toolbar).findViewById<View>(R.id.auction_action_favorite).performClick()
        waitFor { main.navController().currentDestination?.parent?.id?.takeIf { it == R.id.recent_nav_graph } }
        assertTrue(backend.favoriteIds().isEmpty())
    }

    @Test
    fun favoriteWithoutTheServerShowsTheFavoritesError() {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.stickyText("My bid: €41") }
        backend.stop()
        main.window.decorView.findViewById<View>(R.id.auction_toolbar).findViewById<View>(R.id.auction_action_favorite).performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(dialog.window!!.decorView.find { it is TextView && it.text.toString() == "Something went wrong on our side. Please try again later." } != null)
    }

    @Test
    fun aNewLotOfTheSameProductIsAnnouncedAndItsBannerOpensIt() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { backend.joinedRooms().takeIf { "/product/2001" in it } }
        // A new lot of the product on screen starts.
        backend.addLot(StandInLot("1010", "2001", "3001", "Smartphone 128 GB", "11", Instant.now().plusSeconds(7200)))
        backend.push("/product/2001", "duplicateLotStarted", mapOf("erpProductId" to "2001", "productId" to "3001", "lotId" to "1010"))
        val banner = waitFor { main.window.decorView.find { it is NewLotComponent && it.isShown } }
        // The banner opens the new lot; a lost tap is repeated every two seconds.
        var steps = 0
        banner.performClick()
        waitFor {
            main.navController().currentBackStackEntry?.arguments
                ?.getParcelable("parameters", AuctionDetailParameter.Auction::class.java)?.takeIf { it.lotId == "1010" }
                ?: null.also { if (++steps % 40 == 0) banner.performClick() }
        }
    }

    @Test
    fun lotThatCannotBeLoadedShowsItsErrorHeaderWhoseReloadLoadsIt() {
        val main = startMain()
        val tile = waitFor { main.clickable("Smartphone 128 GB") }
        // The lot is gone from the server when it is tapped.
        val lot = backend.removeLot("1001")!!
        tile.performClick()
        // The lot's image and title from the list, with a button to load it again.
        val reload = waitFor { main.window.decorView.find { it.id == R.id.button && it.isShown && generateSequence(it.parent) { it.parent }.any { it is RecyclerView } } }
        assertTrue(main.window.decorView.findViewById<View>(R.id.first_recyclerView).isShown)
        waitFor { main.textView("Smartphone 128 GB") }
        backend.addLot(lot)
        reload.performClick()
        // The lot's bidding row (or the sticky bid) shows its price, and the error header is gone.
        waitFor { main.textView("€\u00a040") ?: main.stickyText("Last bid: €40") }
        assertTrue(!main.window.decorView.findViewById<View>(R.id.first_recyclerView).isShown)
    }

    @Test
    fun descriptionThatNeedsConsentShowsTheConsentRowUntilItsButtonIsTapped() {
        backend.lot("1001")!!.requiresConsent = true
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        val message = main.getString(R.string.consent_content_message)
        // The row is far down the detail: the list is scrolled to it (and from the top again once at its end).
        val text = waitFor {
            main.textView(message) ?: null.also {
                (main.window.decorView.find { it.id == R.id.recycler_view && it.isShown } as RecyclerView?)?.run { if (canScrollVertically(1)) scrollBy(0, 300) else scrollToPosition(0) }
            }
        }
        val row = text.parent as View
        assertEquals(main.getString(R.string.consent_content_action), row.findViewById<TextView>(R.id.actionButton).text.toString())
        row.findViewById<View>(R.id.actionButton).performClick()
        waitFor { Unit.takeIf { !text.isShown } }
    }

    @Test
    fun bellWithNotificationsOffAsksForThePermissionAndARefusalSaysWhy() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.textView("€\u00a040") ?: main.stickyText("Last bid: €40") }
        main.window.decorView.findViewById<View>(R.id.auction_toolbar).findViewById<View>(R.id.auction_action_alarm).performClick()
        val request = waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { main.textView("Notifications are turned off, so the alarm can't notify you.") }
    }

    private fun MainActivity.detail(): SingleAuctionDetailFragment? =
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<SingleAuctionDetailFragment>().firstOrNull { it.view != null }

    private fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    private fun MainActivity.textView(text: String): TextView? = window.decorView.find { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The view a tap on [text] reaches: the text's nearest clickable view. */
    private fun MainActivity.clickable(text: String): View? {
        var view: View? = textView(text)
        while (view != null && !view.isClickable) view = view.parent as? View
        return view
    }

    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
