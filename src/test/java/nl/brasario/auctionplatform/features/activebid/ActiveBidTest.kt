package nl.brasario.auctionplatform.features.activebid

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.activebid.presentation.ActiveBidService
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.stickyText
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import app.socket.rooms.SocketRoomManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live notification of the lot the customer leads (the active-bid service), as the bid starts it. */
@RunWith(RobolectricTestRunner::class)
class ActiveBidTest {
    /**
     * This runs as the test instance is built, so the endpoint property already names this backend
     * before the test body launches the app.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the notification manager; lotNotification searches everything the app has posted
     * through it.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aBidShowsTheLotsNotificationWhichFollowsItsBidsRaisesTheBidAndStops() {
        // Logging in before the activity starts makes the detail offer this customer 41, one over
        // the highest bid of 40.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.stickyText("My bid: €41") }
        val rooms = component.socketRoomManagerProvider.get() as SocketRoomManager
        // Counts the listeners the screen alone holds on the lot's room, so the later wait can
        // tell the service's extra listener apart; this is 0 when the room has none yet.
        val screenListeners = rooms.roomListeners["/lot/1001"]?.size ?: 0
        main.window.decorView.findViewById<View>(R.id.btnBid).performClick()
        // The bid starts the service (active-bid notifications are on by default); the system runs it.
        val start = waitFor { shadowOf(app).nextStartedService?.takeIf { it.component?.className == ActiveBidService::class.java.name } }
        // Robolectric records startService without running it, so the service is built from the
        // recorded intent and taken through onCreate and onStartCommand (flags 0, start id 1)
        // here.
        val service = Robolectric.buildService(ActiveBidService::class.java, start).create().startCommand(0, 1).get()
        // Waits until the notification offers the next two amounts, 42 and 43, above the current
        // bid of 41.
        val shown = waitFor { lotNotification()?.takeIf { it.bidActions() == listOf("Bid €42", "Bid €43") && it.currentBid() == "Current bid: €41" } }
        // The service listens on the lot's room beside the screen.
        waitFor { service.lotJobs["1001"]?.takeIf { (rooms.roomListeners["/lot/1001"]?.size ?: 0) > screenListeners } }

        // "Bid €42" places the next bid; it comes back on the lot's room and the notification follows it.
        shown.actions[0].actionIntent.send()
        // The notification's action bids as the logged-in customer, whom the backend knows as c-1.
        waitFor { backend.lot("1001")!!.highestBid?.takeIf { it.amount == 42 && it.customerId == "c-1" } }
        waitFor { lotNotification()?.takeIf { it.currentBid() == "Current bid: €42" } }

        // "Stop following" removes the notification and ends the service.
        lotNotification()!!.actions.last().actionIntent.send()
        // isStoppedBySelf only turns true after the service calls stopSelf, and the wait also
        // needs the notification to be gone.
        waitFor { shadowOf(service).isStoppedBySelf.takeIf { it && lotNotification() == null } }
    }

    /**
     * Returns the notification on the ACTIVE_BID channel whose title is the lot's, or null while
     * none is posted.
     */
    private fun lotNotification(): Notification? =
        notifications.allNotifications.firstOrNull { it.channelId == "ACTIVE_BID" && it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Smartphone 128 GB" }

    /** The current bid as the notification's collapsed view shows it. */
    private fun Notification.currentBid(): String =
        contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.current_bid_placeholder).text.toString()

    /**
     * Keeps only actions whose titles start with "Bid ", so the stop action is left out of the
     * comparison.
     */
    private fun Notification.bidActions(): List<String> = actions.orEmpty().map { it.title.toString() }.filter { it.startsWith("Bid ") }

    private fun MainActivity.textView(text: String): TextView? = window.decorView.all().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}
