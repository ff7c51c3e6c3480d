/*
 * Drives the single-category screen under Robolectric against a local backend: opening it from the
 * categories tab or from a link, live timers, sort order, paged loading and its failure, and
 * returning from the category picker. screen idles the main looper and returns the nav host's
 * primary fragment. lots reads lot ids from the list's Groupie adapter. tapCategory scrolls to a
 * category row and clicks its action button. Checks poll through waitFor because the list fills in
 * after each action, and several polls call screen() so that the UI advances between tries.
 */
package nl.brasario.auctionplatform.features.category

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.StandInCategory
import backend.StandInLot
import com.brasario.components.ui.timer.TimerComponent
import com.brasario.models.auction.category.Category
import com.xwray.groupie.GroupieAdapter
import groupie.LoadingItem
import home.categories.CategoryItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.categorypicker.presentation.CategoryPickerFragment
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** The single-category screen: its lots from the categories tab, sorting, paging, the category picker and category links. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    private fun MainActivity.screen(): Any? {
        // Advances the main looper's clock by 100 ms, running the work posted in that span before
        // the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    }

    /**
     * Collects timers depth first; a TimerComponent is matched before the ViewGroup case, so its
     * own children are not searched.
     */
    private fun View.timers(): List<TimerComponent> = when (this) {
        is TimerComponent -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).timers() }
        else -> emptyList()
    }

    /**
     * The adapter is cast with as, so this throws if the list has no GroupieAdapter.
     */
    private fun RecyclerView.items() = (adapter as GroupieAdapter).let { a -> (0 until a.itemCount).map(a::getItem) }

    /**
     * Only AuctionItem rows count, so loading and other rows are skipped and the ids keep their
     * on-screen order.
     */
    private fun CategoryFragment.lots() = binding.list.items().filterIsInstance<AuctionItem>().map { it.locationAuction.auction.lotId }

    /** Taps [title] in a list of category rows, as the user does. */
    private fun MainActivity.tapCategory(list: () -> RecyclerView?, title: String) {
        // Waits until the list exists and its adapter holds a row with this title; that row may
        // not be laid out yet.
        val recycler = waitFor { list()?.takeIf { rv -> rv.items().any { it is CategoryItem && it.category.title == title } } }
        val position = recycler.items().indexOfFirst { it is CategoryItem && it.category.title == title }
        recycler.scrollToPosition(position)
        // A view holder exists only after layout, so each poll idles the looper until the scroll
        // has bound the row.
        val row = waitFor { screen(); recycler.findViewHolderForAdapterPosition(position)?.itemView }
        // The click goes to the row's actionButton child, not to the row itself.
        row.findViewById<View>(R.id.actionButton).performClick()
    }

    /** Opens [title] from the categories tab. */
    private fun openCategory(title: String): Pair<MainActivity, CategoryFragment> {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.bottom_nav_item_auctions
        main.tapCategory({ main.findViewById(R.id.recycler) }, title)
        // The fragment counts only once its view is created, because callers read its binding.
        return main to waitFor { (main.screen() as? CategoryFragment)?.takeIf { it.view != null } }
    }

    @Test
    fun tappingACategoryOnTheCategoriesTabListsItsLotsWithLiveTimers() {
        val (main, category) = openCategory("Travel")
        // Lots "1003" and "1004" are not added here, so the backend's Travel category must already
        // hold them.
        assertEquals(listOf("1003", "1004"), waitFor { category.lots().takeIf { it.isNotEmpty() } })

        // A non-empty timer text means the timer is already bound to a lot.
        val timer = waitFor { main.screen(); category.binding.list.timers().firstOrNull { it.text.isNotEmpty() } }
        val shown = timer.text.toString()
        // Sleeps 1.1 s of real time, then polls until the text differs from the value read before,
        // so the timer must update by itself.
        Thread.sleep(1100)
        waitFor { main.screen(); timer.text.toString().takeIf { it != shown } }
    }

    @Test
    fun changingTheSortReloadsTheListInThatOrder() {
        // Two bids on "1004" must put it first under the popularity sort, reversing the order
        // asserted before the sort changes.
        backend.placeBid("1004", 50)
        backend.placeBid("1004", 60)
        val (main, category) = openCategory("Travel")
        assertEquals(listOf("1003", "1004"), waitFor { category.lots().takeIf { it.isNotEmpty() } })

        category.binding.subtitleView.performClick()
        val popup = waitFor { main.screen(); category.popupWindow }
        popup.contentView.findViewById<RadioButton>(R.id.popularityRadioButton).performClick()
        // The takeIf waits for the exact new order, because the old list stays shown until the
        // reload arrives.
        assertEquals(listOf("1004", "1003"), waitFor { category.lots().takeIf { it == listOf("1004", "1003") } })
    }

    @Test
    fun scrollingToTheEndListsTheNextPages() {
        backend.addCategory(StandInCategory("5", "books", "Books"))
        val now = Instant.now()
        // The "%03d" format gives ids "5001" to "5040", and each lot's time is one minute later
        // than the previous one, starting an hour from now.
        for (i in 1..40) backend.addLot(StandInLot("5${"%03d".format(i)}", "E-5$i", "P-5$i", "Book $i", "5", now.plusSeconds(3600L + i * 60)))
        val (main, category) = openCategory("Books")
        // The first request asks for 25 lots; the mediator appends the rest page by page.
        val first = waitFor { category.lots().takeIf { it.size >= 25 } }
        // The first page must be lots "5001" to "5025", in order.
        assertEquals((1..25).map { "5${"%03d".format(it)}" }, first.take(25))

        category.binding.list.scrollToPosition(first.size - 1)
        // Each poll scrolls to the current last lot, so every appended page brings on the next
        // load until all 40 are listed.
        val all = waitFor { main.screen(); category.binding.list.scrollToPosition(category.lots().size - 1); category.lots().takeIf { it.size == 40 } }
        assertEquals((1..40).map { "5${"%03d".format(it)}" }, all)
    }

    @Test
    fun aNextPageThatFailsLeavesTheFirstPageShownWithoutItsLoadingRow() {
        backend.addCategory(StandInCategory("5", "books", "Books"))
        val now = Instant.now()
        for (i in 1..40) backend.addLot(StandInLot("5${"%03d".format(i)}", "E-5$i", "P-5$i", "Book $i", "5", now.plusSeconds(3600L + i * 60)))
        backend.failingCategoryPage = 2
        val (main, category) = openCategory("Books")
        val first = waitFor { category.lots().takeIf { it.size >= 25 } }

        // The end of the first page asks for the second, which fails: the list keeps the first page and drops its loading row.
        category.binding.list.scrollToPosition(first.size - 1)
        // A fixed loop of 40 × 50 ms real time plus 40 × 100 ms looper time, not waitFor, because
        // the expected state is that nothing changes.
        repeat(40) { main.screen(); Thread.sleep(50) }
        assertEquals(first, category.lots())
        assertEquals(emptyList<LoadingItem>(), category.binding.list.items().filterIsInstance<LoadingItem>())
    }

    @Test
    fun pickingASubCategoryReturnsWithItSelectedAndTheListFiltered() {
        val (main, category) = openCategory("Electronics")
        waitFor { category.lots().takeIf { it.isNotEmpty() } }

        // Clicking emptyTextView is what opens the category picker here.
        category.binding.emptyTextView.performClick()
        val picker = waitFor { (main.screen() as? CategoryPickerFragment)?.takeIf { it.view != null } }
        main.tapCategory({ picker.binding.recyclerView }, "Phones")

        val back = waitFor { (main.screen() as? CategoryFragment)?.takeIf { it.view != null } }
        // Back on the category screen, the view model must hold the picked tag "phones", and the
        // list must show only lot "1001".
        assertEquals("phones", waitFor { back.viewModel.currentCategory }.tag)
        assertEquals(listOf("1001"), waitFor { back.lots().takeIf { it == listOf("1001") } })
    }

    @Test
    fun aCategoryLinkOpensTheCategory() {
        // A VIEW intent whose link ends in "/veilingen/electronics" under the backend url must
        // resolve to the category tag "electronics".
        val main = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + "/veilingen/electronics") })
        val entry = waitFor { main.navController().currentBackStackEntry?.takeIf { it.destination.id == R.id.categoryFragment } }
        // The destination receives the Category as a Parcelable argument named "category".
        assertEquals("electronics", BundleCompat.getParcelable(entry.arguments!!, "category", Category::class.java)?.tag)
        waitFor { (main.screen() as? CategoryFragment)?.takeIf { it.view != null }?.lots()?.takeIf { it.isNotEmpty() } }
    }
}
