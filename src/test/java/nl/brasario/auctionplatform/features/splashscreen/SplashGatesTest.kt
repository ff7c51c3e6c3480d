/*
 * Launches RoutingActivity under Robolectric against a local BackendServer and walks the gates the
 * splash shows before it starts MainActivity. customer() seeds the stored state through the app's
 * DI component and must run before launch(): whether a region was chosen, whether consent was
 * given, and whether a WebView package exists. Tests find each gate's fragment among the splash's
 * child fragments and tap its data-bound buttons. Then they poll the shadow application for a
 * started MainActivity and read the stored results back from the settings and consent
 * repositories.
 */
package nl.brasario.auctionplatform.features.splashscreen

import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.ui.binding2.ButtonImageBaseBinding
import app.ui.binding2.LanguageRegionBinding
import backend.BackendServer
import databinding.ConsentDetailsBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.consent.details.ConsentDetailsDialog
import nl.brasario.auctionplatform.features.consent.presentation.ConsentDialog
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.SelectLanguageRegionFragment
import nl.brasario.auctionplatform.features.splashscreen.presentation.WebViewCheckSheet
import nl.brasario.auctionplatform.settings.SettingsStorage
import app.ui.binding2.AbstractConsentButtonsBinding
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
import java.time.Duration
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor

/**
 * The splash's gates before home, each from the launcher: the region chooser on a first start, the WebView sheet
 * on a device without WebView, and the consent dialog with its details until consent is given.
 */
@RunWith(RobolectricTestRunner::class)
class SplashGatesTest {
    /**
     * Its URL is set as the endpoint property before the app component below is read.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    private val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
    /**
     * The component from the Robolectric application gives the test the same storage and
     * repositories the app uses.
     */
    private val component = app.generatedComponent() as AppComponent
    private val settings = component.provider15.get() as SettingsStorage

    @After
    fun stopBackend() = backend.stop()

    private fun customer(regionChosen: Boolean, consentGiven: Boolean, webView: Boolean) {
        runBlocking {
            // Only the true case writes anything; false leaves the store as a fresh install has
            // it.
            if (regionChosen) settings.setVavabid(false)
            // Stores consent settings with only required set. In the tests that pass true, no
            // consent dialog appears.
            if (consentGiven) component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        // Without a current WebView package the shadow reports no WebView, which is what the sheet
        // test relies on.
        if (webView) ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
    }

    private fun launch(): RoutingActivity =
        Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume().visible().get()

    /**
     * Searches one level down, in the child managers of the splash's fragments, not the activity's
     * own manager. Returns the view, which is null until it has been created.
     */
    private inline fun <reified T : Fragment> RoutingActivity.shown(): View? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<T>().firstOrNull()?.view

    /** The region chooser's "Main region", tapped once the chooser stands (it animates in frame by frame). */
    private fun pickMainRegion(splash: RoutingActivity): LanguageRegionBinding {
        val chooser = waitFor(tick = 50) { splash.shown<SelectLanguageRegionFragment>() }
        val binding = DataBindingUtil.getBinding<LanguageRegionBinding>(chooser)!!
        // Each poll runs one frame of layout and drawing so the container's animation moves on.
        // The wait ends at progress 1, the end of the animation.
        waitFor(tick = 50) { binding.container.frame(); binding.container.progress.takeIf { it == 1f } }
        binding.buttonOne.root.performClick()
        return binding
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue. A start of any other activity
     * is dropped and null returned, so later polls look at later starts.
     */
    private fun mainStarted() = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }

    @Test
    fun firstStartAsksForTheRegionAndStoresTheChoice() {
        customer(regionChosen = false, consentGiven = true, webView = true)
        val splash = launch()
        val binding = pickMainRegion(splash)
        waitFor(tick = 50) { runBlocking { settings.dataStore.data.first().useVavabidAccount } }
        // The chooser animates back to its start and the checks run again, which now let the customer through.
        waitFor(tick = 50) { binding.container.frame(); mainStarted() }

        // A second launch reads the stored choice: MainActivity starts and no chooser appears.
        val next = launch()
        waitFor(tick = 50) { mainStarted() }
        assertEquals(null, next.shown<SelectLanguageRegionFragment>())
    }

    @Test
    fun aFreshInstallGoesFromTheRegionThroughConsentToHomeInOneLaunch() {
        customer(regionChosen = false, consentGiven = false, webView = true)
        val splash = launch()
        val binding = pickMainRegion(splash)
        // The checks run again from the chooser and stop at consent.
        val dialog = waitFor(tick = 50) { binding.container.frame(); splash.shown<ConsentDialog>() }
        DataBindingUtil.getBinding<AbstractConsentButtonsBinding>(dialog)!!.acceptButton.performClick()
        // The started intent is only recorded, so MainActivity is built and set up from it here.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor(tick = 50) { mainStarted() }).setup().get()
        // Home must appear, with no further gate between consent and home.
        waitFor { main.shown<HomeFragment>() }
    }

    @Test
    fun deviceWithoutWebViewGetsTheSheet() {
        // Region and consent are settled, so the WebView check is the only gate left.
        customer(regionChosen = true, consentGiven = true, webView = false)
        val splash = launch()
        val sheet = waitFor(tick = 50) { splash.shown<WebViewCheckSheet>() }
        val binding = DataBindingUtil.getBinding<ButtonImageBaseBinding>(sheet)!!
        // The sheet's buttons are checked only for having listeners; neither is tapped.
        assertTrue(binding.primaryButton.hasOnClickListeners())
        assertTrue(binding.tertiaryButton.hasOnClickListeners())
    }

    @Test
    fun consentDialogStoresAcceptAllAndTheAppGoesOn() {
        customer(regionChosen = true, consentGiven = false, webView = true)
        val splash = launch()
        val dialog = waitFor(tick = 50) { splash.shown<ConsentDialog>() }
        DataBindingUtil.getBinding<AbstractConsentButtonsBinding>(dialog)!!.acceptButton.performClick()
        waitFor(tick = 50) { mainStarted() }
        val stored = runBlocking { component.consentRepository().consentSettingsFlow().first() }
        // Accept stores all three categories as given.
        assertTrue(stored.required && stored.analytics && stored.marketing)
    }

    @Test
    fun consentDetailsStoreWhatTheCustomerSets() {
        customer(regionChosen = true, consentGiven = false, webView = true)
        val splash = launch()
        val dialog = waitFor(tick = 50) { splash.shown<ConsentDialog>() }
        // The settings button ignores taps in the first 750 ms after boot (debounce); a device has been up longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DataBindingUtil.getBinding<AbstractConsentButtonsBinding>(dialog)!!.btnSettings.performClick()
        val details = waitFor(tick = 50) { splash.shown<ConsentDetailsDialog>() }
        val binding = DataBindingUtil.getBinding<ConsentDetailsBinding>(details)!!
        // The first switch is the analytics consent.
        toggleIn(binding.consentOptions.firstSwitch).performClick()
        // secondButton saves the details as set. Marketing was never switched, so it stays off.
        binding.secondButton.performClick()
        waitFor(tick = 50) { mainStarted() }
        val stored = runBlocking { component.consentRepository().consentSettingsFlow().first() }
        assertTrue(stored.required && stored.analytics)
        assertFalse(stored.marketing)
    }

    private fun View.frame() {
        // 480 and 800 are passed as raw measure specs. Their top two bits are clear, so
        // MeasureSpec reads them as UNSPECIFIED with sizes 480 and 800.
        measure(480, 800)
        layout(0, 0, 480, 800)
        // A Canvas without a bitmap still runs the draw pass, which moves the view's animation one
        // frame on.
        draw(Canvas())
    }

    /**
     * Depth-first search for the first CompoundButton. A branch without one throws
     * NoSuchElementException, and runCatching turns that into null so the next child is tried. If
     * no child has one, firstNotNullOf throws.
     */
    private fun toggleIn(view: View): CompoundButton = when (view) {
        is CompoundButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { toggleIn(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
