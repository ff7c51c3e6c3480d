package nl.brasario.auctionplatform.features.map.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import response.Failure
import response.Success
import state.ActionState

suspend fun AuctionsMapViewModel.fetchAuctions() {
    // Debounce: setCategorySelected cancels the previous job, so a newer selection within this
    // second drops this call before any request.
    delay(1000)

    _auctionsLiveData.setVal(ActionState.Loading)

    val bounds = bounds

    /* we should fetch the latest chosen category here */
    val category = categoryIdFlow.first()

    when (val result = mapAuctionsUseCase.getAuctionsInArea(bounds, category)) {
        is Success -> {
            // Kept so listenAuction can match a tapped location against the last results.
            categories = result.result
            _auctionsLiveData.setVal(ActionState.Success(result.result))
        }
        Failure -> _auctionsLiveData.setVal(ActionState.Failure)
    }
}
