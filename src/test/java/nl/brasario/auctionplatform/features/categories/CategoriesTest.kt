/*
 * Checks that the categories tab lists the category tree served by a local test backend, which is
 * started for each test and found through the "auctionplatform.endpoint" system property. The test
 * adds one category and switches the bottom navigation to the auctions item. It then polls the
 * shared recycler's Groupie adapter until the added title appears.
 */
package nl.brasario.auctionplatform.features.categories

import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.StandInCategory
import com.xwray.groupie.GroupieAdapter
import home.categories.CategoryItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The categories tab lists the category tree the backend serves. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    /**
     * The server starts and the property is set while the test instance is built, so both are in
     * place before startMain runs; JUnit builds a new instance for each test.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun categoriesTabShowsTheTreeFromTheBackend() {
        backend.addCategory(StandInCategory("4", "sports", "Sports"))
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.bottom_nav_item_auctions
        val titles = waitFor {
            val adapter = main.findViewById<RecyclerView>(R.id.recycler)?.adapter as? GroupieAdapter
            // Returns null, so waitFor keeps polling, until the adapter exists and "Sports" is
            // among the titles. The other three titles are not added by this test, so the backend
            // must already serve them.
            adapter?.let { (0 until it.itemCount).map(it::getItem) }?.filterIsInstance<CategoryItem>()?.map { it.category.title }
                ?.takeIf { "Sports" in it }
        }
        assertTrue(titles.toString(), titles.containsAll(listOf("Electronics", "Travel", "Home & garden", "Sports")))
    }
}
