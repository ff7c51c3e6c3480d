package nl.brasario.auctionplatform.features.main

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.categories.presentation.CategoriesFragment
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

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
        val main = startMain(ProductDeeplink(null, "1001", null, null))
        val navController = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry?.destination?.id)
    }

    /** A returning customer's start from the launcher, up to MainActivity, which gets [deeplink] as the splash hands it on. */
    private fun startMain(deeplink: ProductDeeplink? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume()
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // The splash has finished itself; the system destroys it (it observes the same navigator).
        if (routing.get().isFinishing) routing.pause().stop().destroy()
        deeplink?.let { intent.putExtra("deeplink", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [value] gives something (the network answers on other threads), for 20 s at most. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached in time")
    }
}
