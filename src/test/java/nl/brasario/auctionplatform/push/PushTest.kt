/*
 * Robolectric tests of how Airship pushes reach the app, run against a local backend. One test
 * logs a customer in and opens the inbox screen from the account tab. It then puts a message into
 * the shared message-center inbox, hands Airship a push naming that message id, and waits for its
 * title to show. The other test checks that a link in the app's package resolves to the splash
 * activity, and that following it lands on the search screen. The inbox comes from
 * MessageRepository.shared(), so the after step deletes every message in it.
 */
package nl.brasario.auctionplatform.push

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.push.MessageRepository
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.push.PushMessage
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.inbox.presentation.InboxFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Airship pushes as they reach the app. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * The property is set while the test instance is built, before any test starts the app.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    private val inbox = MessageRepository.shared().inbox
    private var main: MainActivity? = null

    @After
    fun stop() {
        // The activity may already be destroyed by the end of a test, so it is only finished while
        // it is still alive.
        main?.let { if (!it.isDestroyed) it.finish() }
        // Clears the shared inbox by the ids in its current snapshot, so messages sent by one test
        // do not show up in the next.
        inbox.deleteMessages(inbox.snapshot().map { it.messageId }.toSet())
        backend.stop()
    }

    @Test
    fun aMessageCenterPushRefreshesTheOpenInbox() {
        val main = openInbox()
        // The message is in the inbox before its push arrives, and its id m7 matches the push's
        // rich push id.
        inbox.send(Message("m7", "Your bid won", Date(7_000)))
        // The push for the new message arrives.
        UAirship.h().h.onPushReceived(PushMessage(mapOf(PushMessage.EXTRA_RICH_PUSH_ID to "m7")))
        // text() returns null until a shown TextView reads exactly this title, so waitFor keeps
        // stepping the looper 20 ms at a time.
        waitFor(tick = 20) { main.text("Your bid won") }
    }

    @Test
    fun aPushDeeplinkOpensItsScreen() {
        // Airship's deep link action (the push's "^d") opens its URL as a link in the app's package; the app has no listener of its own.
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to the app's own components.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.auctionsite.example/veilingen/zoeken/lamp")).setPackage(app.packageName)
        assertEquals(RoutingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // startMain copies only the action and data onto the splash intent.
        val main = startMain(launch = { it.action = link.action; it.data = link.data }).also { main = it }
        waitFor(tick = 20) { main.shown<SearchFragment>() }
    }

    private fun openInbox(): MainActivity {
        // Logs in through the app component before any activity starts, so MainActivity comes up
        // with a customer.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain().also { main = it }
        // Selecting this bottom navigation item is what brings up the account screen awaited next.
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        // The account screen's data binding must exist, since the non-null assertion fails
        // otherwise, and its recycler view is what gets searched for the inbox row.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(waitFor(tick = 20) { main.shown<AccountFragment>() }.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // Each step returns the inbox row if it is laid out. If not, it scrolls down half the
            // list's height, or back to position 0 once the list can scroll no further, and yields
            // null so waitFor steps again. For example, a 1000 px list moves 500 px per step.
            list.findViewById<View>(R.id.inboxItem) ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }.performClick()
        // The click navigates, so this waits until the inbox screen is resumed with its view.
        waitFor(tick = 20) { main.shown<InboxFragment>() }
        return main
    }

    private fun MainActivity.text(text: String): TextView? =
        window.decorView.descendants().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()
}
