package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.C1_2
import e7.b_2
import kotlinx.coroutines.launch

class CameraIdleListener(val fragment: AuctionsMapFragment, val map: C1_2) : b_2 {
    override fun a() {
        fragment.clusterManager.cluster()

        fragment.viewModel.visibleBounds = map.y().g().latLngBounds
        // Cancel any pending fetch first, so an earlier camera position's request cannot outlive
        // the newer one.
        fragment.viewModel.auctionsJob?.cancel()
        fragment.viewModel.auctionsJob = fragment.viewModel.viewModelScope.launch { fragment.viewModel.fetchAuctions() }
    }
}
