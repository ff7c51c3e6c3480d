/*
 * Tests the orders screens: the list, paying and tracking, an order's details, and a line's info.
 * The orders are put on the backend before the customer logs in and MainActivity starts, either
 * through the account tab (openOrders) or through the won-auctions URL at launch. List items are
 * found by their shown text with itemWith. If the text is not on screen yet, itemWith scrolls the
 * tallest list and gives null, so waitFor tries again. The outcomes are read from three places:
 * the intents queued by the Robolectric application, the DownloadManager shadow's requests, and
 * the nav controller's current destination.
 */
package nl.brasario.auctionplatform.features.orders

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import backend.StandInOrder
import backend.StandInOrderLine
import android.app.DownloadManager
import java.time.Instant
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.consent.details.ConsentDetailsDialog
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoFragment
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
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

/** My orders from the account tab or the won-auctions link: the list, paying an unpaid order. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * Each test instance gets its own backend, set as the endpoint before the app starts.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Set by openOrders or the cold-start test, so stop can finish the activity.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        // The activity is skipped if it is already destroyed, and the backend is stopped either
        // way.
        main?.let { if (!it.isDestroyed) it.finish() }
        backend.stop()
    }

    @Test
    fun theOrdersAreListedAndPayingAnUnpaidOneOpensThePaymentLinkInTheBrowserAndTrackingASentOneItsTrackingPage() {
        // Only this line has a tracking link, and it belongs to the PAID order o-1. Order o-2 gets
        // no status and is used as the unpaid one.
        val sent = StandInOrderLine("o-1-1", "1003", "City trip for two", 71.0, trackAndTraceLink = "https://track.example.com/o-1")
        backend.addOrder(StandInOrder("o-1", "1003", "City trip for two", 71.0, status = "PAID", lines = listOf(sent)))
        backend.addOrder(StandInOrder("o-2", "1005", "Garden lounge set", 120.0))
        val main = openOrders()
        // Items are matched by the formatted order-number text. o-2 is looked up first.
        val unpaid = waitFor(tick = 20) { itemWith(main, main.getString(R.string.item_auction_order_nr, "o-2")) }
        // On an order item, bidButton is the pay button.
        unpaid.findViewById<View>(R.id.bidButton).performClick()
        // nextStartedActivity takes queued intents one at a time. The wait lasts until one is a
        // VIEW intent.
        val browser = waitFor(tick = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The payment link comes from the backend: its URL plus /pay/o-2.
        assertEquals("${backend.url}/pay/o-2", browser.dataString)
        val paid = waitFor(tick = 20) { itemWith(main, main.getString(R.string.item_auction_order_nr, "o-1")) }
        // A paid order's pay button is gone, not just hidden.
        assertEquals(View.GONE, paid.findViewById<View>(R.id.bidButton).visibility)
        // The track button may appear later than the item, so the test waits until it is shown.
        waitFor(tick = 20) { paid.findViewById<View>(R.id.trackButton)?.takeIf { it.isShown } }.performClick()
        val tracking = waitFor(tick = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Tracking opens the line's own tracking link in the browser.
        assertEquals("https://track.example.com/o-1", tracking.dataString)
    }

    @Test
    fun whenTheServerGivesNoPaymentLinkTheListShowsAnErrorAndOpensNothing() {
        // A single unpaid order, so the pay button clicked below is the only one.
        backend.addOrder(StandInOrder("o-2", "1005", "Garden lounge set", 120.0))
        val main = openOrders()
        val unpaid = waitFor(tick = 20) { itemWith(main, main.getString(R.string.item_auction_order_nr, "o-2")) }
        // Paid meanwhile on the site: the server refuses a payment link.
        backend.order("o-2")!!.status = "PAID"
        // The order became PAID after the list was drawn, so the item still has its pay button.
        unpaid.findViewById<View>(R.id.bidButton).performClick()
        // Passes once the generic error message is shown anywhere in the window.
        waitFor(tick = 20) { main.window.decorView.descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.error_message) } }
        // No intent was queued, so no browser was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aPaidOrdersDetailsShowItsLineAndExtrasDownloadTheInvoiceAndTheLineOpensItsInfoWhoseConsentRowOpensTheConsentSettingsAndWhoseButtonOpensTheMap() {
        // A line with a pickup point and no tracking link, which needs consent.
        val line = StandInOrderLine("o-1-1", "3003", "City trip for two", 71.0, pickupPoint = listOf("Travel desk", "Stationsplein", "1", "3511ED", "Utrecht"), requiresConsent = true)
        // The surcharge appears as a "Service fee" row in the details summary.
        backend.addOrder(StandInOrder("o-1", "1003", "City trip for two", 71.0, status = "PAID", paidAt = Instant.now(), lines = listOf(line), surcharges = listOf("Service fee" to 2.5)))
        val main = openOrders()
        // watchButton on an order item opens that order's details.
        waitFor(tick = 20) { itemWith(main, main.getString(R.string.item_auction_order_nr, "o-1")) }.findViewById<View>(R.id.watchButton).performClick()
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.wonDetailFragment } }
        val summary = waitFor(tick = 20) { itemWith(main, "Service fee") }
        // Picked up, not sent: the line's pickup point is where the order goes.
        assertNotNull(summary.descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == "Travel desk, Stationsplein 1,\n3511ED Utrecht" })
        // The button with id btnTrackOrder starts the invoice download checked below.
        summary.findViewById<View>(R.id.btnTrackOrder).performClick()
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        // The download id is not known, so the first request among ids 0 to 3 is taken.
        val request = shadowOf(waitFor(tick = 20) { (0L..3L).firstNotNullOfOrNull { downloads.getRequest(it) } })
        // The invoice URL ends in the order's second value, 1003, not in its id o-1.
        assertEquals("${backend.url}/gateway/v3/orders/invoice/view/1003", request.uri.toString())

        // btnMoreInfo on the line's item opens the line's info.
        waitFor(tick = 20) { itemWith(main, "City trip for two")?.findViewById<View>(R.id.btnMoreInfo) }.performClick()
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.orderLineFragment } }
        // The line's info needs consent: its row's button opens the consent settings.
        val consentRow = waitFor(tick = 20) { itemWith(main, main.getString(R.string.consent_content_message)) }
        // The row's button has to read the consent action before it is clicked.
        consentRow.findViewById<TextView>(R.id.actionButton).also { assertEquals(main.getString(R.string.consent_content_action), it.text.toString()) }.performClick()
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.consentInformationDialog } }
        // Closed again, the line info's bottom button opens the auctions map.
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<ConsentDetailsDialog>().single().dismiss()
        // After the dialog is dismissed, the line info has to be shown again and be the current
        // destination.
        val lineInfo = waitFor(tick = 20) { main.shown<OrderLineInfoFragment>()?.takeIf { main.navController().currentDestination?.id == R.id.orderLineFragment } }
        // The bottom button has to be shown before the click, which then opens the auctions map.
        lineInfo.binding.actionButton.also { assertTrue(it.isShown) }.performClick()
        waitFor(tick = 20) { main.shown<AuctionsMapFragment>() }
    }

    @Test
    fun theWonAuctionsLinkOpensTheOrdersAtAColdStart() {
        // Seeded before launch, so the cold start loads a list that already holds o-1.
        backend.addOrder(StandInOrder("o-1", "1003", "City trip for two", 71.0, status = "PAID"))
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        // A VIEW intent with the won-auctions URL as its data, sent at launch instead of any tab
        // tap.
        val main = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + "/myauctions/wonauctions") }).also { main = it }
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.ordersFragment } }
        waitFor(tick = 20) { itemWith(main, main.getString(R.string.item_auction_order_nr, "o-1")) }
    }

    /** Logs the stand-in's customer in, starts the app and taps the account tab's orders row. */
    private fun openOrders(): MainActivity {
        // The login has to finish before startMain, so the account tab opens logged in.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain().also { main = it }
        // Switches the bottom navigation to the account tab.
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        // The account screen's view is bound with ToolbarBindingBase, and its recyclerView holds
        // the orders row. The !! fails if the view has no such binding.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(waitFor(tick = 20) { main.shown<AccountFragment>() }.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // Each try that does not find the row scrolls by half the list's height while more
            // lies below. For example, an 800 px list scrolls 400. At the bottom it jumps back to
            // the top. The null makes waitFor try again.
            list.findViewById<View>(R.id.ordersItem) ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }.performClick()
        // The row click has to land on the orders destination before openOrders returns.
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.ordersFragment } }
        return main
    }

    /** The list item (a direct child of a list) that shows [text], scrolling the screen's list down to it. */
    private fun itemWith(main: MainActivity, text: String): View? {
        // Collects the whole window's views, so text in dialogs and sheets is found as well.
        val views = main.window.decorView.descendants()
        var view: View? = views.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: return null.also { views.filterIsInstance<RecyclerView>().maxByOrNull { it.height }?.scrollBy(0, 200) }
        // Climbs from the text to the list's direct child. It gives null if the text does not sit
        // inside a RecyclerView.
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        return view
    }

    /**
     * Lists the view first and then its descendants, depth-first in child order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()
}
