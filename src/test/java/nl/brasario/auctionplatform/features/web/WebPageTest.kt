/*
 * Robolectric tests that start a local backend, point the app at it through a system property,
 * open the web page screen in two ways and check what its web view was given. One test enters
 * through a VIEW link on the backend's info path and reads the toolbar title and the HTML handed
 * to loadDataWithBaseURL. The other navigates with a WebAction and reads the loaded URL and the
 * JavaScript setting. The started MainActivity is kept in a field so the after step can finish it
 * before stopping the backend.
 */
package nl.brasario.auctionplatform.features.web

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.di.WebAction
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.web.presentation.WebFragment
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen: site content an info link names, or a page's URL (WebAction), in its web view. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server, and the property is
     * set before any test step starts the app.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Stays null if a test throws before startMain returns, and then the after step skips
     * finishing it.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        main?.finish()
        backend.stop()
    }

    @Test
    fun thePlayAndWinInfoLinkShowsItsSiteContent() {
        // The link's data is a URL on the local server with the info path, and the test expects it
        // to end on the web page screen.
        val main = startMain(launch = { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(backend.url + "/info/play-and-win") }).also { main = it }
        // With tick = 20, each of up to 400 steps advances the main looper's clock by 20 ms, so
        // delayed posts made during navigation get to run.
        val page = waitFor(tick = 20) { main.shown<WebFragment>() }
        assertEquals("Play and win", page.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        // The shadow records the last loadDataWithBaseURL call, so the content must arrive as
        // inline HTML rather than as a URL load.
        val loaded = shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("<p>Play our game and win a prize.</p>", loaded.data)
    }

    @Test
    fun aWebActionLoadsItsUrlWithScriptsAsAsked() {
        val main = startMain().also { main = it }
        // Navigates directly to the action, with no link routing, and the URL points at the local
        // server's terms path.
        main.navController().navigate(WebAction("Terms", null, true, 0, "${backend.url}/info/terms"))
        val page = waitFor(tick = 20) { main.shown<WebFragment>() }
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl records loadUrl, unlike the first test, which reads loadDataWithBaseURL.
        assertEquals("${backend.url}/info/terms", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
        // The loading indicator goes once the page has loaded.
        webView.webViewClient.onPageFinished(webView, "${backend.url}/info/terms")
        // Robolectric's web view loads nothing, so the page-finished callback is called by hand
        // just above. This wait then uses tick 0 and polls until the indicator's visibility is
        // GONE.
        waitFor { page.requireView().findViewById<View>(R.id.loadingIndicator).takeIf { it.visibility == View.GONE } }
    }
}
