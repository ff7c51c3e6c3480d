/*
 * Tests AuctionsMapFragment, opened from InYourAreaFragment, with the device location simulated
 * and the map driven through FakeMapView. openMap makes the fake map ready from a fragment
 * lifecycle callback when the map screen's view is created. The tests move the camera, tap markers
 * or tap the map through FakeMapView's stored listeners. They then read the lots the screen placed
 * from its cluster manager, and find the lot and filter sheets among its child fragments.
 * deviceInAmsterdam has to run before openMap, so the location and permissions are in place when
 * the screens start.
 */
package nl.brasario.auctionplatform.features.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import backend.StandInLot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Instant
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.map.presentation.AuctionSheetFragment
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment
import nl.brasario.auctionplatform.features.map.presentation.FilterSheetFragment
import nl.brasario.auctionplatform.routing.InYourAreaDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The auctions map, opened from in your area: the lots in view as markers (Amsterdam has lots 1001 and 1003 at one
 * pickup point, Utrecht 1005 and 1006), reloaded when the camera stops; a tapped lot's sheet, which
 * follows its bids and opens its detail;
 * the filter sheet's categories.
 * Play services' map view stands in through [FakeMapView], ready as soon as the screen's view is.
 */
@RunWith(RobolectricTestRunner::class)
class AuctionsMapTest {
    /**
     * A fresh backend for each test instance, with its URL set as the endpoint before the app
     * starts.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * What the map reports as visible before any pan: latitude 52.30 to 52.45, longitude 4.80 to
     * 5.00. This box contains the simulated device point at 52.37, 4.90.
     */
    private val mapView = FakeMapView(LatLngBounds(LatLng(52.30, 4.80), LatLng(52.45, 5.00)))

    @After
    fun stopBackend() = backend.stop()

    /** Lets the app read the location and puts the device in Amsterdam. */
    private fun deviceInAmsterdam() {
        // Grants both location permissions and enables GPS, so the location simulated below can be
        // delivered.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.37
            longitude = 4.90
            time = System.currentTimeMillis()
        })
    }

    /** In your area's "show on map"; the map view is ready as soon as the map screen's view is. */
    private fun openMap(): Pair<MainActivity, AuctionsMapFragment> {
        // The deeplink extra starts the app on in your area.
        val main = startMain { it.putExtra("deeplink", InYourAreaDeeplink(null)) }
        // The show-on-map button has to be shown before it can be clicked.
        val area = waitFor(50) { main.shown<InYourAreaFragment>()?.takeIf { it.binding.showOnMap.isShown } }
        // Registered before the click, so the callback sees the map screen's view being created.
        // With false, only the nav host's direct child fragments are watched.
        main.navHost().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Gives the screen the fake map as soon as its view exists. Nothing else would
                // ever call onMapReady.
                if (f is AuctionsMapFragment) f.onMapReady(mapView.map)
            }
        }, false)
        area.binding.showOnMap.performClick()
        // Waits until the map screen is the one shown and returns it with the activity.
        return main to waitFor(50) { main.shown<AuctionsMapFragment>() }
    }

    /**
     * The items the screen handed to its cluster manager, copied into a list.
     */
    private fun AuctionsMapFragment.items() = clusterManager.algorithm.items.toList()

    /**
     * Sorted, so the checks do not depend on the order in which lots were added.
     */
    private fun AuctionsMapFragment.lotIds() = items().map { it.lotId }.sorted()

    @Test
    fun theLotsInViewAreMarkedReloadedWhenTheCameraStopsAndATappedOneOpensItsDetail() {
        // Lot 1099 sits at the Heuvelrug place, outside the first view, so it can only appear
        // after the pan.
        backend.addLot(StandInLot("1099", "2099", "3099", "Garden bench", "3", Instant.now().plusSeconds(7200)))
        backend.lotPlaces["1099"] = "place-heuvelrug"
        deviceInAmsterdam()
        val (main, screen) = openMap()
        // Waits for the first non-empty load, then expects exactly the two Amsterdam lots.
        assertEquals(listOf("1001", "1003"), waitFor(50) { screen.lotIds().takeIf { it.isNotEmpty() } })
        // The two lots of one pickup point are set slightly apart, each on its own marker.
        for (item in screen.items()) waitFor(50) { mapView.markersAt(item.position).singleOrNull() }

        // Panned to Utrecht and the Heuvelrug: the lots there join those seen before.
        mapView.cameraIdleOver(LatLngBounds(LatLng(52.00, 5.05), LatLng(52.15, 5.40)))
        // The new box, 52.00 to 52.15, leaves out Amsterdam at 52.37. Lots 1001 and 1003 are still
        // expected, so the reload adds lots and does not replace them.
        assertEquals(listOf("1001", "1003", "1005", "1006", "1099"), waitFor(50) { screen.lotIds().takeIf { "1099" in it } })
        // single() fails if the list has no item for 1099 or more than one. singleOrNull waits
        // until exactly one live marker sits at its position.
        val marker = waitFor(50) { mapView.markersAt(screen.items().single { it.lotId == "1099" }.position).singleOrNull() }

        // Calls the stored marker-click listener with this marker's delegate, as a tap would.
        mapView.tap(marker)
        // The lot sheet counts as open once its view shows the lot's title.
        val sheet = waitFor(50) { screen.childFragmentManager.fragments.filterIsInstance<AuctionSheetFragment>().firstOrNull()?.view?.takeIf { it.withText("Garden bench") != null } }
        // The sheet follows the lot: a bid on it shows there.
        backend.placeBid("1099", 7, "c-2")
        // The bid of 7 placed after the sheet opened has to appear on it without reopening the
        // sheet.
        waitFor(50) { sheet.withText("€7") }
        // The detail button navigates to the lot's detail destination.
        sheet.findViewById<View>(R.id.detailButton).performClick()
        waitFor(50) { main.navController().currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
    }

    @Test
    fun aCategoryChosenInTheFilterSheetKeepsOnlyItsLots() {
        deviceInAmsterdam()
        val (_, screen) = openMap()
        // Both Amsterdam lots are loaded before filtering, so the later drop to one comes from the
        // filter.
        waitFor(50) { screen.lotIds().takeIf { it.size == 2 } }

        // The filter sheet's view holds a TextView reading "Travel".
        var travel = waitFor(50) { screen.childFragmentManager.fragments.filterIsInstance<FilterSheetFragment>().firstOrNull()?.view?.withText("Travel") }
        // The label itself may not be clickable, so this climbs to the nearest ancestor that has a
        // click listener.
        while (!travel.hasOnClickListeners()) travel = travel.parent as View
        travel.performClick()
        // Of 1001 and 1003, only 1003 stays under Travel.
        assertEquals(listOf("1003"), waitFor(50) { screen.lotIds().takeIf { it.size == 1 } })
    }

    @Test
    fun aTapOnTheMapBesideTheMarkersCollapsesTheLotsSheet() {
        backend.addLot(StandInLot("1099", "2099", "3099", "Garden bench", "3", Instant.now().plusSeconds(7200)))
        backend.lotPlaces["1099"] = "place-heuvelrug"
        deviceInAmsterdam()
        val (_, screen) = openMap()
        mapView.cameraIdleOver(LatLngBounds(LatLng(52.00, 5.05), LatLng(52.15, 5.40)))
        val lot = waitFor(50) { screen.items().firstOrNull { it.lotId == "1099" } }
        mapView.tap(waitFor(50) { mapView.markersAt(lot.position).singleOrNull() })
        // Reads the state of the bottom sheet layout that holds the lot sheet.
        val sheet = BottomSheetBehavior.from(screen.requireView().findViewById<View>(R.id.bottomSheetLayout))
        // A marker tap expands the sheet.
        waitFor(50) { sheet.takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED } }

        // The tap goes to the stored map-click listener at a point where no marker is hit.
        mapView.tapMap(LatLng(52.10, 5.20))
        // A tap beside the markers collapses the sheet back.
        waitFor(50) { sheet.takeIf { it.state == BottomSheetBehavior.STATE_COLLAPSED } }
    }

    /**
     * The nav host, whose child fragment manager holds the screens navigated to.
     */
    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }
}
