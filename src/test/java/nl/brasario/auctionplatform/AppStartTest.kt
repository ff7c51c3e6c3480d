/*
 * Drives a start under Robolectric with native graphics. It first writes the app's stored settings
 * so that no first-run screen intervenes, then starts RoutingActivity and takes the activity
 * intent it launches. MainActivity is built from that intent. The test then polls the view tree
 * for visible texts until the expected auction title shows, prints them and draws the decor view
 * into a PNG. Only after that does it assert, so the printout and the screenshot exist even when
 * the check fails.
 */
package nl.brasario.auctionplatform

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor

/**
 * The app's start as a returning customer (region chosen, consent given, language offer seen, a WebView on the
 * device): the launcher's splash hands over to
 * MainActivity, whose home shows the stand-in's auctions. Also the README's start command: it prints the texts on
 * the screen and writes target/start-home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * Started and pointed to by the endpoint property as the instance is built, before the test
     * body runs.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun launcherShowsHomeWithTheStandInsAuctions() {
        val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
        val component = app.generatedComponent() as AppComponent
        // The three writes are awaited before any activity is created, so the routing reads them
        // already stored. provider15 and provider26 are cast to the types used here, and a wrong
        // type would throw ClassCastException.
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        // From here on ShadowWebView reports this package as the current WebView provider.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // Not made visible: the splash stays on screen by cancelling each draw until the routing is decided.
        Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume()
        // Polls until RoutingActivity has asked to start another activity. nextStartedActivity
        // also removes that intent from the shadow's queue.
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = main.window.decorView
        var texts = emptyList<String>()
        // runCatching swallows a waitFor timeout, so the texts seen last are still printed and
        // drawn. The assertion below then fails with them as its message.
        runCatching { waitFor { texts(root).also { texts = it }.takeIf { "Smartphone 128 GB" in it } } }
        println("Screen texts:\n" + texts.joinToString("\n"))
        // The decor view must have been laid out with a non-zero size, since createBitmap throws
        // on a zero width or height.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start-home.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.toString(), texts.contains("Smartphone 128 GB"))
    }

    /**
     * A depth-first walk that returns the visible, non-blank TextView texts in child order; a
     * hidden view drops its whole subtree. Buttons are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
