/*
 * Launches MainActivity under Robolectric against a local BackendServer and checks main-shell
 * navigation through the NavController. It covers tab selection, back presses, deeplink extras,
 * ACTION_VIEW intents built on the server's URL, and launcher shortcut ids passed as the
 * ExtraShortcutId extra. Each test waits with waitFor for the primary navigation fragment or the
 * current destination, then asserts the back stack or the bottom navigation state.
 */
package nl.brasario.auctionplatform.features.main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.categories.presentation.CategoriesFragment
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.login.presentation.LoginFragment
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.util.ShortcutManager
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main shell: each bottom-navigation tab opens its screen and back returns home; links opened from outside (the
 * splash parses them) open their screens; the launcher shortcuts are published and open theirs.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * A new server is built for each test instance, with its URL set as the endpoint property
     * before any activity starts.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun eachTabOpensItsScreen() {
        val main = startMain()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home must be shown before any tab is switched, so the first selection starts from the
        // start destination.
        waitFor { navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment }

        val tabs = listOf(
            R.id.bottom_nav_item_auctions to CategoriesFragment::class.java,
            R.id.navigation_my_brasario to AccountFragment::class.java,
            R.id.main_navigation_support to CustomerServiceFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java,
        )
        // Home is last in the list, so the loop also checks the return to the start tab. Waiting
        // for a view means the fragment has been created, not only set as primary.
        for ((tab, screen) in tabs) {
            main.binding.bottomNavigationView.selectedItemId = tab
            val shown = waitFor { navHost.childFragmentManager.primaryNavigationFragment?.takeIf { screen.isInstance(it) && it.view != null } }
            assertNotNull(shown)
            // The tab stays selected after navigation, so the selection was not moved elsewhere.
            assertEquals(tab, main.binding.bottomNavigationView.selectedItemId)
        }
    }

    @Test
    fun productLinkOpensTheAuctionDetailAboveHome() {
        val navController = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }.navController()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        // Home sits directly below the detail on the back stack, so back leads there.
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun backFromATabOrTheAuctionDetailReturnsHomeWithTheBottomNavigation() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        val navController = main.navController()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        // Bottom navigation is hidden on the detail and shows again once home is reached.
        assertEquals(View.GONE, main.binding.bottomNavigationView.visibility)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.navigation_home } }
        assertEquals(View.VISIBLE, main.binding.bottomNavigationView.visibility)

        main.binding.bottomNavigationView.selectedItemId = R.id.bottom_nav_item_auctions
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.navigation_auctions } }
        // Back from another tab also returns home, and the home item becomes the selected one.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.navigation_home } }
        assertEquals(R.id.navigation_home, main.binding.bottomNavigationView.selectedItemId)
    }

    // ---- links opened from outside: the splash parses the URL and hands the deeplink on ----

    private fun openLink(path: String) = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + path) }).navController()

    @Test
    fun searchLinkOpensSearchWithTheTerm() {
        val navController = openLink("/veilingen/zoeken/fiets")
        val entry = waitFor { navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.searchFragment } }
        // The last path segment, "fiets", becomes the query argument of the search destination.
        assertEquals("fiets", entry.arguments?.getString("query"))
    }

    @Test
    fun magicLinkOpensTheConfirmationWithItsToken() {
        val navController = openLink("/magic-link/tok123")
        val entry = waitFor { navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.magicLinkConfirmDialog } }
        // The segment after /magic-link/ becomes the token argument of the confirm dialog.
        assertEquals("tok123", entry.arguments?.getString("token"))
    }

    @Test
    fun unknownPathStaysOnHome() {
        val main = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + "/nothing/to/see/here") })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment }
        // An unrecognised path leaves home as the only entry, with nothing before it on the back
        // stack.
        assertEquals(R.id.navigation_home, main.navController().currentDestination?.id)
        assertNull(main.navController().previousBackStackEntry)
    }

    // ---- launcher shortcuts ----

    @Test
    fun theShortcutsArePublishedAfterStart() {
        startMain()
        // Sorting by rank puts the shortcuts in the order ShortcutManager.Type.all lists them,
        // which the id comparison requires.
        val published = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).sortedBy { it.rank }
        assertEquals(ShortcutManager.Type.all.map { it.id }, published.map { it.id })
        // The first shortcut's intent carries shortcut_search in the same extra that startMain
        // sets in aShortcutOpensItsScreen.
        assertEquals("shortcut_search", published.first().intent.getStringExtra("ExtraShortcutId"))
    }

    @Test
    fun aShortcutOpensItsScreen() {
        val navController = startMain(launch = { it.putExtra("ExtraShortcutId", ShortcutManager.Type.SEARCH.id) }).navController()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.searchFragment } }
    }

    @Test
    fun anUnknownShortcutIdStaysOnHome() {
        val main = startMain(launch = { it.putExtra("ExtraShortcutId", "shortcut_unknown") })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment }
        // An unknown id opens nothing above home.
        assertNull(main.navController().previousBackStackEntry)
    }

    @Test
    fun aLoginOnlyShortcutWhileLoggedOutOpensLogin() {
        // FAVORITES leads to the login screen while no user is logged in.
        val main = startMain(launch = { it.putExtra("ExtraShortcutId", ShortcutManager.Type.FAVORITES.id) })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { (navHost.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.view }
    }

    @Test
    fun backFromTheLoginOfALoginOnlyShortcutReturnsHome() {
        val main = startMain(launch = { it.putExtra("ExtraShortcutId", ShortcutManager.Type.FAVORITES.id) })
        val navController = main.navController()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.loginOrRegisterFragment } }
        // The shortcut is handled once: the login is on the back stack once, so one back press leaves it.
        main.onBackPressedDispatcher.onBackPressed()
        // A single back press from the login reaches home.
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.navigation_home } }
    }
}
