package nl.brasario.auctionplatform.features.map.presentation

import com.google.android.gms.maps.model.LatLng
import event.SingleEvent

suspend fun AuctionsMapViewModel.fetchUserLocation() {
    // No location means nothing is emitted.
    val result = userLocationUseCase.fetchLocation() ?: return

    val latLng = LatLng(result.latitude, result.longitude)

    categoryFlow.value = SingleEvent(latLng)
}
