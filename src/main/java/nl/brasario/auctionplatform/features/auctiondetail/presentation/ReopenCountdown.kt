/*
 * Counts down 5 to 0 in the loading image, one second apart, then reloads the lot.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun SingleAuctionDetailViewModel.startReopenCountDown(lotId: String) {
    coroutineScope.launch {
        // Six steps, so the reload starts about six seconds after launch.
        for (i in 5 downTo 0) {
            loadingImageState.value = LoadingImageState.CountDown(i)
            delay(1000)
        }
        reloadLot(lotId)
    }.invokeOnCompletion { onReopenCountDownCancelled(it) }
}
