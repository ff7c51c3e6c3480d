/*
 * Receives the result of the multi-permission request started by PermissionRequestClickListener.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Starts locating the user once coarse location access has been granted.
class PermissionResultCallback(val dialog: LocationDialog) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A missing key gives null, and comparing with true treats that as a denial, so nothing
        // happens.
        if (result[ACCESS_COARSE_LOCATION] == true) {
            with(receiver = dialog.locationViewModel) {
                // The lookup runs in viewModelScope, so it belongs to the view model's lifetime
                // rather than the dialog's.
                viewModelScope.launch { fetchUserLocation() }
            }
        }
    }
}
