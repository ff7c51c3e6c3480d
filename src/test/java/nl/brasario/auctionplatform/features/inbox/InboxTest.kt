/*
 * Exercises the inbox screens against the message inbox held by MessageRepository. Each test fills
 * the inbox directly, and the teardown empties it again. openInbox logs a customer in, starts the
 * main activity and reaches the inbox through the account tab. From there, tests act on views
 * found by their text in the shown view tree. A swipe deletion calls the ItemTouchHelper callback
 * directly. The clear dialog and the message screen are read from the nav host's child fragments.
 * Assertions check both the screen and the inbox's snapshot, size or pending entries.
 */
package nl.brasario.auctionplatform.features.inbox

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.push.MessageRepository
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import com.urbanairship.messagecenter.Message
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.inbox.presentation.ClearInboxDialog
import nl.brasario.auctionplatform.features.inbox.presentation.InboxFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.message.presentation.MessageFragment
import nl.brasario.auctionplatform.testing.AppLaunch.component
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

/**
 * The inbox from the account tab: its messages, opening one (shown, then marked read; its trash deletes it),
 * deleting one by a swipe, deleting all after a question.
 */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * The inbox comes from MessageRepository.shared() rather than from the test instance, so
     * stop() deletes whatever a test left in it.
     */
    private val inbox = MessageRepository.shared().inbox
    /**
     * Set by openInbox so the teardown can finish the activity.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        // Finishes the activity only when it exists and is not already destroyed.
        main?.let { if (!it.isDestroyed) it.finish() }
        // Deletes every remaining message by its id; an empty snapshot gives an empty set.
        inbox.deleteMessages(inbox.snapshot().map { it.messageId }.toSet())
        backend.stop()
    }

    @Test
    fun theMessagesAreListedUnreadInBoldAndASwipeDeletesOne() {
        // Times are given in milliseconds since the epoch.
        inbox.addMessage(Message("m1", "Welcome", Date(1_000)))
        inbox.addMessage(Message("m2", "Your order has been sent", Date(2_000), isRead = true))
        val main = openInbox()
        val unread = waitFor(tick = 20) { main.text("Welcome") }
        // A null typeface counts as NORMAL, so only a bold typeface on the unread title passes.
        assertEquals(Typeface.BOLD, unread.typeface?.style ?: Typeface.NORMAL)
        assertEquals(Typeface.NORMAL, waitFor(tick = 20) { main.text("Your order has been sent") }.typeface?.style ?: Typeface.NORMAL)

        val list = unread.parentList()
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the list's
        // decorations; single() fails unless there is exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // mCallback is private, so it is read by reflection; calling onSwiped directly skips the
        // drag gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findContainingViewHolder(unread)!!, ItemTouchHelper.LEFT)
        // waitFor needs a non-null value, so Unit is returned only once the title is gone.
        waitFor(tick = 20) { if (main.text("Welcome") == null) Unit else null }
        assertEquals(listOf("m2"), inbox.snapshot().map { it.messageId })
    }

    @Test
    fun deleteAllAsksFirstAndOnlyAYesEmptiesTheInbox() {
        inbox.addMessage(Message("m1", "Welcome", Date(1_000)))
        val main = openInbox()
        waitFor(tick = 20) { main.text("Welcome") }
        // Several toolbars can be in the tree, so the id, isShown and a visible clear item narrow
        // it to the inbox's.
        val toolbar = main.window.decorView.descendants().filterIsInstance<Toolbar>().first { it.id == R.id.toolbar && it.isShown && it.menu.findItem(R.id.menuClear)?.isVisible == true }

        // Runs the clear item's action as a tap would, with no flags.
        toolbar.menu.performIdentifierAction(R.id.menuClear, 0)
        var dialog = waitFor(tick = 20) { main.navHostChild<ClearInboxDialog>()?.dialog?.takeIf { it.isShowing } }
        // The question is the app's own: its title, message and the two answers.
        val texts = dialog.window!!.decorView.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        for (id in listOf(R.string.inbox_clear_dialog_title, R.string.inbox_clear_dialog_message, R.string.inbox_clear_dialog_positive, R.string.inbox_clear_dialog_negative)) {
            assertTrue(main.getString(id) in texts)
        }
        // button2 is the alert dialog's negative button, so this answers no.
        dialog.window!!.decorView.descendants().filterIsInstance<Button>().first { it.id == android.R.id.button2 }.performClick()
        waitFor(tick = 20) { main.shown<InboxFragment>() }
        // After the no, the message is still there.
        assertEquals(1, inbox.size())

        toolbar.menu.performIdentifierAction(R.id.menuClear, 0)
        dialog = waitFor(tick = 20) { main.navHostChild<ClearInboxDialog>()?.dialog?.takeIf { it.isShowing } }
        // button1 is the positive button, which empties the inbox.
        dialog.window!!.decorView.descendants().filterIsInstance<Button>().first { it.id == android.R.id.button1 }.performClick()
        waitFor(tick = 20) { main.text(main.getString(R.string.no_messages_at_the_moment)) }
        assertEquals(0, inbox.size())
    }

    @Test
    fun aTappedMessageIsShownAndMarkedReadAndTheTrashDeletesIt() {
        inbox.addMessage(Message("m1", "Welcome", Date(1_000), body = "<p>Welcome to the auctions</p>"))
        inbox.addMessage(Message("m2", "Your order has been sent", Date(2_000)))
        val main = openInbox()
        // Both messages are still pending before any is opened.
        assertEquals(2, inbox.pendingEntries.size)
        // findContainingItemView climbs to the row, and the row's click opens the message.
        waitFor(tick = 20) { main.text("Welcome") }.let { it.parentList().findContainingItemView(it)!! }.performClick()

        val message = waitFor(tick = 20) { main.shown<MessageFragment>() }
        val webView = message.requireView().findViewById<WebView>(R.id.webView)
        // The body is loaded as data with a base URL; waitFor polls until that load has happened.
        assertEquals("<p>Welcome to the auctions</p>", waitFor(tick = 20) { shadowOf(webView).lastLoadDataWithBaseURL }.data)
        // The page finishes loading, as the web engine tells its client.
        webView.webViewClient.onPageFinished(webView, null)
        val trash = message.requireView().findViewById<View>(R.id.trashButton)
        // The trash button is awaited only after the page is reported finished.
        waitFor(tick = 20) { trash.takeIf { it.isShown } }
        // Opening m1 removed it from the pending entries, leaving only m2.
        assertEquals(listOf("m2"), inbox.pendingEntries.keys.toList())

        // Deleting from the message screen returns to the inbox list.
        trash.performClick()
        waitFor(tick = 20) { main.shown<InboxFragment>() }
        waitFor(tick = 20) { main.text("Your order has been sent") }
        assertEquals(null, main.text("Welcome"))
        assertEquals(listOf("m2"), inbox.snapshot().map { it.messageId })
    }

    /** Logs the stand-in's customer in, starts the app and taps the account tab's inbox row. */
    private fun openInbox(): MainActivity {
        // login suspends, so runBlocking waits for it to finish before the activity starts.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain().also { main = it }
        // Selects the account tab by its id, as a tap on the bottom navigation would.
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        // The account screen's list comes from its data binding; the !! throws if the view has
        // none.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(waitFor(tick = 20) { main.shown<AccountFragment>() }.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // While the inbox row is not bound, the list scrolls half its height or wraps to the
            // top; null.also still returns null, so waitFor polls again.
            list.findViewById<View>(R.id.inboxItem) ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }.performClick()
        waitFor(tick = 20) { main.shown<InboxFragment>() }
        return main
    }

    /**
     * reified lets the fragment type be filtered at run time; the !! throws if the activity has no
     * nav host fragment.
     */
    private inline fun <reified T> MainActivity.navHostChild(): T? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun MainActivity.text(text: String): TextView? =
        window.decorView.descendants().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun View.parentList(): RecyclerView {
        var view: View = this
        // Climbs until the direct parent is the RecyclerView, so the view must lie inside one; at
        // the root, the cast to View throws.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view.parent as RecyclerView
    }

    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()
}
