/*
 * Drives the search screen end to end under Robolectric against a local BackendServer, starting
 * MainActivity with a search link each time. Every check is a waitFor poll. Most polls go through
 * screen(), which idles the main looper before it reads the nav host's primary fragment, so each
 * poll also advances queued UI work. Typing goes into the search component's input. Submitting
 * sends the keyboard's search action, which leads to SearchResultsFragment. The history test comes
 * back to search with back and then reads the HammerDatabase DAO directly.
 */
package nl.brasario.auctionplatform.features.search

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import app.listitems.HighlightTextItem
import app.product.ActionItem
import app.ui.binding.ComponentToggleBinding
import app.ui.items.IllustrationItem
import backend.BackendServer
import backend.StandInCategory
import backend.StandInLot
import home.categories.CategoryItem
import com.brasario.components.ui.timer.TimerComponent
import com.brasario.components.ui.toggle.ToggleSelection
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment
import nl.brasario.auctionplatform.features.search.presentation.nested.NestedHistoricSearchesFragment
import nl.brasario.auctionplatform.features.search.presentation.nested.NestedPopularCategoriesFragment
import nl.brasario.auctionplatform.features.searchresults.presentation.SearchResultsFragment
import nl.brasario.auctionplatform.routing.SearchDeeplink
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import nl.brasario.auctionplatform.testing.AppLaunch
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** Search: suggestions from the backend, results of a submitted term, the empty state, the search history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server. Its URL is set
     * under auctionplatform.endpoint before any activity is launched.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Idles 100 ms of the main looper's clock before reading, so pending fragment transactions and
     * posted work run first. The result is typed Any? because the primary navigation fragment may
     * be missing or of any type.
     */
    private fun MainActivity.screen(): Any? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    }

    /**
     * Depth-first collection of every TimerComponent under this view, including the view itself.
     * Once a TimerComponent matches, its children are not searched.
     */
    private fun View.timers(): List<TimerComponent> = when (this) {
        is TimerComponent -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).timers() }
        else -> emptyList()
    }

    /**
     * A snapshot of the adapter's items in position order, taken at call time; callers read it
     * again inside waitFor.
     */
    private fun GroupieAdapter.items(): List<Item<*>> = (0 until itemCount).map { getItem(it) }

    /** Opens search by a search link, as the app's links and shortcuts do. */
    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        // The search link goes in the deeplink extra with an empty term, and the test waits until
        // routing has made SearchFragment the primary fragment.
        val main = startMain { it.putExtra("deeplink", SearchDeeplink(null, "")) }
        return main to waitFor { main.screen() as? SearchFragment }
    }

    /**
     * Fills the field first and then sends IME_ACTION_SEARCH to that same field, the order in
     * which a keyboard's search key would act.
     */
    private fun SearchFragment.submit(term: String) {
        binding.searchComponent.binding!!.searchInput.setText(term)
        binding.searchComponent.binding!!.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun cancelLeavesSearchForHome() {
        val (main, search) = openSearch()
        // This wait passes only when the nav controller's destination is navigation_home, not as
        // soon as any fragment is shown.
        search.binding.button.performClick()
        waitFor { main.screen()?.takeIf { main.navController().currentDestination?.id == R.id.navigation_home } }
    }

    @Test
    fun searchLinkSearchesItsWord() {
        // An ACTION_VIEW intent whose path ends in lounge. No extra is given, so the term can only
        // come from the URL path.
        val main = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + "/veilingen/zoeken/lounge") })
        val search = waitFor { main.screen() as? SearchFragment }
        // The word waits out the typing pause (500 ms of the main looper's clock) before its suggestions are asked for.
        val suggestions = waitFor(tick = 20) {
            (search.binding.sectionList.adapter as GroupieAdapter).items().filterIsInstance<HighlightTextItem>().map { it.text }.takeIf { it.isNotEmpty() }
        }
        // The single suggestion shows that the term taken from the link reached the suggestion
        // request.
        assertEquals(listOf("garden lounge set"), suggestions)
        assertEquals("lounge", search.binding.searchComponent.binding!!.searchInput.text.toString())
        assertEquals(View.VISIBLE, search.binding.sectionList.visibility)
    }

    @Test
    fun typedTermGetsSuggestionsAndSubmitListsTheMatchingLots() {
        val (main, search) = openSearch()
        // setText alone, without the search action, brings suggestions once the typing pause has
        // passed. Nothing is submitted yet.
        search.binding.searchComponent.binding!!.searchInput.setText("phone")
        val suggestions = waitFor {
            (search.binding.sectionList.adapter as GroupieAdapter).items().filterIsInstance<HighlightTextItem>().map { it.text }.takeIf { it.isNotEmpty() }
        }
        // Both suggestions contain phone inside a word, not only at its start, and the assertion
        // also fixes their order.
        assertEquals(listOf("smartphone 128 gb", "noise-cancelling headphones"), suggestions)

        search.submit("phone")
        val results = waitFor { main.screen() as? SearchResultsFragment }
        // Lots are read by lot id from each AuctionItem. The wait passes on the first non-empty
        // list, so both lots must arrive in that same update.
        val lots = waitFor { results.resultsAdapter.items().filterIsInstance<AuctionItem>().map { it.locationAuction.auction.lotId }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1001", "1002"), lots)

        // Each lot counts down: its timer's text changes as time passes.
        val timer = waitFor { main.screen(); results.view?.timers()?.firstOrNull { it.text.isNotEmpty() } }
        val shown = timer.text.toString()
        // A little over one real second passes, longer than one step of a seconds countdown.
        // Idling the looper does not move the wall clock.
        Thread.sleep(1100)
        waitFor { main.screen(); timer.text.toString().takeIf { it != shown } }
    }

    @Test
    fun aTypedTermShowsTheClearIconWhichEmptiesTheField() {
        val (_, search) = openSearch()
        val field = search.binding.searchComponent.binding!!
        // The clear icon starts GONE while the field is empty.
        assertEquals(View.GONE, field.clearIcon.visibility)
        field.searchInput.setText("lamp")
        // The icon must be shown, meaning visible with visible ancestors, before it is clicked.
        // The wait returns the icon itself.
        waitFor { field.clearIcon.takeIf { it.isShown } }.performClick()
        // Both are checked in one poll: the field is empty and the icon is hidden again.
        waitFor { field.searchInput.text.toString().takeIf { it.isEmpty() && !field.clearIcon.isShown } }
    }

    @Test
    fun theToggleShowsPopularAndHistoryAndSwitchesThePagesByTapAndBySwipe() {
        val (main, search) = openSearch()
        val toggle = search.binding.toggleComponent.binding
        // Waits for layout, because the label edges that indicatorUnder compares are all zero
        // before it.
        waitFor { main.screen(); toggle.root.takeIf { it.height > 0 } }
        assertEquals(main.getString(R.string.search_popular), toggle.leftLabel.text.toString())
        assertEquals(main.getString(R.string.search_history), toggle.rightLabel.text.toString())

        toggle.rightLabel.performClick()
        waitFor { main.screen(); search.binding.viewPager.currentItem.takeIf { it == 1 } }
        // Polls every 20 ms and draws each time, until the indicator's motion ends under the right
        // label.
        waitFor(tick = 20) { toggle.indicatorUnder(toggle.rightLabel) }

        // Sets the pager directly, as a swipe would, and the indicator must follow it back to the
        // left label.
        search.binding.viewPager.currentItem = 0
        waitFor(tick = 20) { toggle.indicatorUnder(toggle.leftLabel) }
    }

    /** Draws the toggle, as the screen does each frame (its motion runs as it is drawn), and tells whether its indicator has come to rest under [label]. */
    private fun ComponentToggleBinding.indicatorUnder(label: View): Unit? {
        // createBitmap rejects a zero width or height, so this needs the toggle laid out first.
        motionLayout.draw(Canvas(Bitmap.createBitmap(motionLayout.width, motionLayout.height, Bitmap.Config.ARGB_8888)))
        // currentState is -1 while the motion is between states. Only a settled state whose
        // indicator left and right edges equal the label's counts. Otherwise null keeps waitFor
        // polling.
        return Unit.takeIf { motionLayout.currentState != -1 && selectionIndicator.left == label.left && selectionIndicator.right == label.right }
    }

    @Test
    fun popularPageListsTheCategoriesWithMostLotsFirst() {
        // A fourth category with three lots that end an hour from now, enough to rank it first by
        // lot count.
        backend.addCategory(StandInCategory("4", "sports", "Sports"))
        backend.addLot(StandInLot("1007", "E-1007", "P-1007", "Tennis racket", "4", Instant.now().plusSeconds(3600)))
        backend.addLot(StandInLot("1008", "E-1008", "P-1008", "Running shoes", "4", Instant.now().plusSeconds(3600)))
        backend.addLot(StandInLot("1009", "E-1009", "P-1009", "Yoga mat", "4", Instant.now().plusSeconds(3600)))
        val (_, search) = openSearch()
        val popular = waitFor {
            search.childFragmentManager.fragments.firstNotNullOfOrNull { page ->
                (page as? NestedPopularCategoriesFragment)?.adapter?.items()?.filterIsInstance<CategoryItem>()?.takeIf { it.isNotEmpty() }
            }
        }
        // Sports comes first with its three added lots; the rest of the order comes from the
        // server's own data.
        assertEquals(listOf("Sports", "Electronics", "Travel", "Home & garden"), popular.map { it.category.title })
    }

    @Test
    fun popularCategoriesThatCouldNotBeLoadedAreLoadedByTheReloadRow() {
        // While this flag is set the server fails the category tree request, so the popular page
        // opens in its failed state.
        backend.failingCategoryTree = true
        val (_, search) = openSearch()
        val page = waitFor { search.childFragmentManager.fragments.filterIsInstance<NestedPopularCategoriesFragment>().firstOrNull() }
        // The reload row carries the id clearHistory; the wait ends once the page's view contains
        // one.
        val reload = waitFor { page.view?.findViewById<View>(R.id.clearHistory) }
        // Failing is switched off before the tap, so the reload's request succeeds.
        backend.failingCategoryTree = false
        reload.performClick()
        waitFor { page.adapter.items().filterIsInstance<CategoryItem>().takeIf { it.isNotEmpty() } }
    }

    @Test
    fun termWithoutHitsShowsTheEmptyState() {
        val (main, search) = openSearch()
        search.submit("submarine")
        val results = waitFor { main.screen() as? SearchResultsFragment }
        // The empty state appears as an IllustrationItem in the results adapter.
        waitFor { results.resultsAdapter.items().filterIsInstance<IllustrationItem>().firstOrNull() }
        // Checked after the illustration has appeared, so no lot item may sit next to the empty
        // state.
        assertTrue(results.resultsAdapter.items().none { it is AuctionItem })
    }

    @Test
    fun searchedTermIsInTheHistoryNextTimeAndCanBeCleared() {
        val (main, search) = openSearch()
        search.submit("trip")
        val results = waitFor { main.screen() as? SearchResultsFragment }
        // Waits for a lot, so the search has completed before the screen is left.
        waitFor { results.resultsAdapter.items().firstOrNull { it is AuctionItem } }

        main.onBackPressedDispatcher.onBackPressed()
        // The fragment must have its view before its binding, toggle and child pages can be used.
        val again = waitFor { (main.screen() as? SearchFragment)?.takeIf { it.view != null } }
        // Selects the right-hand history page directly, without tapping the label.
        again.binding.toggleComponent.select(ToggleSelection.RIGHT, false)
        val history = waitFor {
            again.childFragmentManager.fragments.firstNotNullOfOrNull { page ->
                (page as? NestedHistoricSearchesFragment)
                    ?.adapter?.items()?.takeIf { items -> items.any { it is HighlightTextItem } }
            }
        }
        assertEquals(listOf("trip"), history.filterIsInstance<HighlightTextItem>().map { it.text })

        // The single ActionItem is the clear row. Its listener is called directly instead of
        // through a view click.
        history.filterIsInstance<ActionItem>().single().listener()
        val dao = (AppLaunch.component.hammerDatabaseProvider.get() as HammerDatabase).searchHistoryDao()
        // runBlocking holds the test thread for each DAO read, and waitFor repeats the read until
        // the clear has been written.
        waitFor { runBlocking { dao.searchHistory() }.takeIf { it.isEmpty() } }
    }
}
