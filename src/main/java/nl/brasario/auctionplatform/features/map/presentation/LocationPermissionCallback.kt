/*
 * Receives the result of a multiple-permission location request and asks the map's view model for
 * the user's location when coarse or fine access was granted.
 */
package nl.brasario.auctionplatform.features.map.presentation

import android.Manifest
import androidx.activity.result.ActivityResultCallback

class LocationPermissionCallback(val fragment: AuctionsMapFragment) :
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A permission absent from the result map yields null, which the == true check treats as
        // not granted.
        if (result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            || result[Manifest.permission.ACCESS_FINE_LOCATION] == true
        ) {
            fragment.viewModel.fetchUserLocation()
        }
    }
}
