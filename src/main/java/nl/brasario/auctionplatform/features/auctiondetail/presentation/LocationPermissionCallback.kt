/*
 * Receives the location permission request result and fetches the user location when coarse
 * location was granted.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.Manifest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultCallback

class LocationPermissionCallback(private val fragment: SingleAuctionDetailFragment) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // The result must be a map; any other value, null included, makes the cast throw.
        val permissions = result as Map<*, *>
        // A missing key or a false value does nothing.
        if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.fetchUserLocation()
            }
        }
    }
}
