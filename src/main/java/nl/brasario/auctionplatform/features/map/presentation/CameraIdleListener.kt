package nl.brasario.auctionplatform.features.map.presentation

import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(val fragment: AuctionsMapFragment, val map: GoogleMap) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        fragment.clusterManager.cluster()

        fragment.viewModel.visibleBounds = map.projection.visibleRegion.latLngBounds
        // fetchAuctions cancels any pending fetch first, so an earlier camera position's request
        // cannot outlive the newer one.
        fragment.viewModel.fetchAuctions()
    }
}
