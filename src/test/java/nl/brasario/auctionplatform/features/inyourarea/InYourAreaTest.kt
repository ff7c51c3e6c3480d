/*
 * Drives the in-your-area screen under Robolectric against a local BackendServer whose URL goes
 * into the auctionplatform.endpoint system property. Each test sets the device position with
 * deviceAt, opens the screen through its deeplink with openInYourArea, and then polls lotIds until
 * the expected lot ids have loaded. The View helpers withText and tap find a TextView by its exact
 * text and click the nearest ancestor that has a click listener, so a test can act on a whole row
 * through its label. locationDialog finds the resumed location chooser among the nav host's child
 * fragments.
 */
package nl.brasario.auctionplatform.features.inyourarea

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment
import nl.brasario.auctionplatform.features.locationdialog.presentation.LocationDialog
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.routing.InYourAreaDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In your area: the lots near the device's location from the stand-in (Amsterdam has lots 1001 and 1003, Utrecht
 * 1005 and 1006), filtered by a category pill; the permission asked when the app may not read the location; a city
 * chosen in the location chooser, which is remembered and offered the next time.
 */
@RunWith(RobolectricTestRunner::class)
class InYourAreaTest {
    /**
     * A new server is built for each test instance and its URL is written to the property at
     * construction, so it is in place before any test launches the app.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    /**
     * Stops this test's server after each test, so no state carries over between tests.
     */
    @After
    fun stopBackend() = backend.stop()

    /** Lets the app read the location and puts the device at [lat], [lng]. */
    private fun deviceAt(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted here. The permission test calls this only after the app has
        // asked, so before that moment the location cannot be read.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        // The provider is enabled first, and the simulated fix carries the current time, so it is
        // delivered as the current GPS fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
    }

    /** Opens the screen by its site link (…/veilingen/in-de-buurt), as the app's links do. */
    private fun openInYourArea(): Pair<MainActivity, InYourAreaFragment> {
        // InYourAreaDeeplink(null) is passed as the deeplink extra, and MainActivity routes to the
        // screen on start. waitFor then polls until the fragment is shown.
        val main = startMain { it.putExtra("deeplink", InYourAreaDeeplink(null)) }
        return main to waitFor(50) { main.shown<InYourAreaFragment>() }
    }

    /**
     * Walks every position of auctionsSection and keeps only AuctionItem rows, so other row types
     * are skipped. The ids come back in the section's order, which the assertions compare exactly.
     */
    private fun InYourAreaFragment.lotIds(): List<String> = (0 until auctionsSection.getItemCount())
        .mapNotNull { (auctionsSection.getItem(it) as? AuctionItem)?.locationAuction?.auction?.lotId }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the argument. It
     * returns null when nothing matches, which keeps waitFor polling.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Taps [this] as a finger would: the view, or the row around it that takes the tap. */
    private fun View.tap() {
        var view: View = this
        // Climbs the parents until one has a click listener, so tapping a label inside a clickable
        // row clicks the row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Dialogs opened by navigation sit among the nav host's child fragments. Only one that has a
     * view and is resumed counts, so a chooser still being torn down is not returned.
     */
    private fun MainActivity.locationDialog(): LocationDialog? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<LocationDialog>().firstOrNull { it.view != null && it.isResumed }

    @Test
    fun listsTheLotsNearTheDeviceAndFiltersThemByCategory() {
        deviceAt(52.37, 4.90)
        val (_, screen) = openInYourArea()
        // The size check holds waitFor until both lots have arrived. An empty or partial list
        // yields null, and the poll goes on.
        assertEquals(listOf("1001", "1003"), waitFor(50) { screen.lotIds().takeIf { it.size == 2 } })
        // The value is unused. The wait itself is the check that the label ends with the city for
        // these coordinates.
        waitFor(50) { screen.binding.locationLabel.text.takeIf { it.endsWith("Amsterdam") } }

        // The Travel pill narrows the list to lot 1003, so the next wait looks for exactly one id.
        waitFor(50) { screen.binding.pills.withText("Travel") }.tap()
        assertEquals(listOf("1003"), waitFor(50) { screen.lotIds().takeIf { it.size == 1 } })
    }

    @Test
    fun withoutPermissionItIsAskedForAndTheListLoadsOnceGranted() {
        // There is no deviceAt call here. Without permission, the list shows an Allow location row
        // instead of lots.
        val (main, screen) = openInYourArea()
        waitFor(50) { screen.binding.list.withText("Allow location") }.tap()
        val request = shadowOf(main).lastRequestedPermission
        // Only coarse location is requested, as single() on the requested permissions proves.
        assertEquals(ACCESS_COARSE_LOCATION, request.requestedPermissions.single())

        deviceAt(52.09, 5.12)
        // The permission is granted and the position set before the result is handed to the
        // activity by hand. Robolectric records the request but does not answer it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("1005", "1006"), waitFor(50) { screen.lotIds().takeIf { it.size == 2 } })
    }

    @Test
    fun aCityChosenInTheLocationChooserReloadsTheListAndIsOfferedNextTime() {
        deviceAt(52.37, 4.90)
        val (main, screen) = openInYourArea()
        // Waits for the first two-lot list, so the Utrecht ids checked later come from the reload
        // and not from the first load.
        waitFor(50) { screen.lotIds().takeIf { it.size == 2 } }

        screen.binding.locationLabel.performClick()
        val chooser = waitFor(50) { main.locationDialog() }
        // A partial name brings up suggestions. Both Utrecht and Utrechtse Heuvelrug must be
        // listed for "Utr".
        chooser.binding.searchEditText.setText("Utr")
        val utrecht = waitFor(50) { chooser.binding.list.withText("Utrecht, Nederland") }
        assertNotNull(chooser.binding.list.withText("Utrechtse Heuvelrug, Nederland"))
        utrecht.tap()
        // This waits for 1005 rather than for a size, because the earlier Amsterdam list also has
        // two entries and would pass a size check.
        assertEquals(listOf("1005", "1006"), waitFor(50) { screen.lotIds().takeIf { "1005" in it } })
        waitFor(50) { screen.binding.locationLabel.text.takeIf { it.endsWith("Utrecht, Nederland") } }

        // The next time the chooser opens, it offers the cities chosen before, from its history (Room).
        screen.binding.locationLabel.performClick()
        // The identity check makes sure this is a new dialog instance and not the first chooser,
        // which may still be attached.
        val again = waitFor(50) { main.locationDialog()?.takeIf { it !== chooser } }
        waitFor(50) { again.binding.list.withText("Utrecht, Nederland") }
    }
}
