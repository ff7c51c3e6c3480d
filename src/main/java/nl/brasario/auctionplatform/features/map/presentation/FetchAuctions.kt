package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.LoadFailed
import loadstate.Loaded
import mapview.ProgressActive
import mapview.ProgressIdle
import mapview.ProgressLoaded

fun AuctionsMapViewModel.fetchAuctions() {
    // Debounce: each call cancels the previous job, so a newer request within this second drops
    // the older one before any request.
    auctionsJob?.cancel()
    auctionsJob = viewModelScope.launch {
        delay(1000)

        auctionsLiveData.value = ProgressActive

        val bounds = visibleBounds

        /* we should fetch the latest chosen category here */
        val category = categoryIdFlow.value

        when (val result = mapAuctionsUseCase.getAuctionsInArea(bounds, category)) {
            is Loaded -> {
                // Kept so listenAuction can match a tapped location against the last results.
                categories = result.result
                auctionsLiveData.value = ProgressLoaded(result.result)
            }
            LoadFailed -> auctionsLiveData.value = ProgressIdle
        }
    }
}
