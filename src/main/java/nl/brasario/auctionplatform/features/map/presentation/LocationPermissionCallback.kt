package nl.brasario.auctionplatform.features.map.presentation

import android.Manifest
import androidx.lifecycle.viewModelScope
import g.a_2
import kotlinx.coroutines.launch

class LocationPermissionCallback(val fragment: AuctionsMapFragment) :
    a_2<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun c(result: Map<String, Boolean>) {
        // Either the coarse or the fine grant is enough; a missing key counts as denied because
        // null is not true.
        if (result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            || result[Manifest.permission.ACCESS_FINE_LOCATION] == true
        ) {
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.fetchUserLocation() }
        }
    }
}
