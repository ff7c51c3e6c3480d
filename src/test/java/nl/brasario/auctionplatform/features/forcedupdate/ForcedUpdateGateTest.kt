package nl.brasario.auctionplatform.features.forcedupdate

import android.content.pm.PackageInfo
import android.widget.Button
import app.di.AppComponent
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.forcedupdate.presentation.ForcedUpdateFragment
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowWebView
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor

/**
 * The splash's update gate: when the stand-in says an update is required, the launcher stops at the forced update
 * screen with its update button instead of going on to home (AppStartTest covers the not-required way); inside the
 * app MainActivity's resume check opens the same screen.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateGateTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun requiredUpdateShowsTheForcedUpdateScreen() {
        val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        backend.updateRequired = true
        // Not made visible: the splash stays on screen by cancelling each draw until the routing is decided.
        val splash = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume().get()
        val screen = waitFor {
            splash.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ForcedUpdateFragment>()
                .firstOrNull()?.view
        }
        assertNotNull(screen.findViewById<Button>(R.id.forced_update_button))
    }

    @Test
    fun inTheAppTheUpdateButtonOfTheResumeCheckClosesTheScreenWhenTheStoreHasNoUpdate() {
        // The app was started before the version became too old: MainActivity's resume check opens the screen.
        val main = startMain(handOn = { backend.updateRequired = true })
        val screen = waitFor { main.shown<ForcedUpdateFragment>() }
        // The store has no update for the test app: the screen says so and closes.
        screen.requireView().findViewById<Button>(R.id.forced_update_button).performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_home } }
    }
}
