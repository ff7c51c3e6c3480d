package nl.brasario.auctionplatform.features.main

import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.categories.presentation.CategoriesFragment
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell: each bottom-navigation tab opens its screen; a product link opens the auction detail above home. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun eachTabOpensItsScreen() {
        val main = startMain()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment }

        val tabs = listOf(
            R.id.bottom_nav_item_auctions to CategoriesFragment::class.java,
            R.id.navigation_my_brasario to AccountFragment::class.java,
            R.id.main_navigation_support to CustomerServiceFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java,
        )
        for ((tab, screen) in tabs) {
            main.binding.bottomNavigationView.selectedItemId = tab
            val shown = waitFor { navHost.childFragmentManager.primaryNavigationFragment?.takeIf { screen.isInstance(it) && it.view != null } }
            assertNotNull(shown)
            assertEquals(tab, main.binding.bottomNavigationView.selectedItemId)
        }
    }

    @Test
    fun productLinkOpensTheAuctionDetailAboveHome() {
        val navController = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }.navController()
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry?.destination?.id)
    }
}
