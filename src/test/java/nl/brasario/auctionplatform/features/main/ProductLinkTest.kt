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
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** A product link handed to MainActivity opens the auction detail page for that lot above home. */
@RunWith(RobolectricTestRunner::class)
class ProductLinkTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun productLinkOpensTheLotsDetail() {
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
        if (routing.get().isFinishing) routing.pause().stop().destroy()
        intent.putExtra("deeplink", ProductDeeplink(null, "1001", null, null))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry?.destination?.id)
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
