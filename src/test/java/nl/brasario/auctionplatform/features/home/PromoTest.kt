package nl.brasario.auctionplatform.features.home

import android.app.NotificationManager
import android.content.pm.PackageInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.languagepromo.presentation.LanguagePromoDialog
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor

/**
 * A new customer's first home (region chosen, consent given, language offer not yet seen, a WebView on the device) offers the
 * language; with notifications off the notification promo comes once the language offer is closed.
 */
@RunWith(RobolectricTestRunner::class)
class PromoTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun firstHomeShowsTheLanguagePromoAndItsChoiceCloseIt() {
        val homeRepository = component.provider26.get() as HomeRepository
        assertTrue(runBlocking { homeRepository.shouldShowLanguageDialog() })
        launchSplash()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val dialog = waitFor { dialogIn(main.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true } }
        assertFalse(runBlocking { homeRepository.shouldShowLanguageDialog() })
        // Each choice shows its language as a word.
        val dutch = dialog.requireView().findViewById<android.widget.Button>(R.id.dividerTop)
        assertEquals("Nederlands", dutch.text.toString())
        assertEquals("Français", dialog.requireView().findViewById<android.widget.Button>(R.id.dividerBottom).text.toString())
        // Dutch is the language already in use, so the choice changes nothing and only closes the dialog.
        dutch.performClick()
        waitFor { Unit.takeIf { dialogIn(main.supportFragmentManager) == null } }
    }

    @Test
    fun withNotificationsOffTheNotificationPromoFollowsTheLanguagePromo() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        launchSplash()
        // Started, not yet resumed: the language offer opens; the notification check waits for home on top.
        val controller = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).create().start()
        val main = controller.get()
        val dialog = waitFor { dialogIn(main.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true } }
        controller.postCreate(null).resume().visible()
        dialog.requireView().findViewById<android.view.View>(R.id.dividerTop).performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.pushPromoFragment } }
    }

    private val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
    private val component = app.generatedComponent() as AppComponent

    /** The new customer's launch: region chosen, consent given, a WebView; the splash is not made visible (it cancels each draw until the routing is decided). */
    private fun launchSplash() {
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume()
    }

    private fun dialogIn(manager: FragmentManager): LanguagePromoDialog? = manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? LanguagePromoDialog ?: dialogIn(fragment.childFragmentManager)
    }
}
