/*
 * Resolves a map tap to a loaded auction and streams it on userLocationFlow: null clears the
 * selection, a match emits first, then its fuller version if one loads, then listener updates
 * until cancelled.
 */
package nl.brasario.auctionplatform.features.map.presentation

import com.google.android.gms.maps.model.LatLng
import events.ActionState

suspend fun AuctionsMapViewModel.listenAuction(latLng: LatLng?) {
    if (latLng == null) {
        userLocationFlow.emit(null)
        return
    }

    // Positions must match exactly; a tap on no loaded auction returns without emitting.
    var selectedAuction = categories.firstOrNull {
        it.toLatLng() == latLng
    } ?: return

    userLocationFlow.emit(selectedAuction)

    val completeSelectedAuction =
        auctionDetailUseCase.getMapAuction(selectedAuction)

    completeSelectedAuction?.let {
        selectedAuction = it
        userLocationFlow.emit(completeSelectedAuction)
    }

    // Keep receiving updates for the selected auction
    auctionListenerUseCase.listen(
        selectedAuction,
        { selectedAuctionLiveData.value = ActionState(it) },
        { auctionDetailUseCase.getMapAuction(it) }
    ).collect { userLocationFlow.emit(it) }
}
