/*
 * Marks the loading image cancelled only when the coroutine ended by cancellation.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import java.util.concurrent.CancellationException

fun SingleAuctionDetailViewModel.onReopenCountDownCancelled(throwable: Throwable?) {
    if (throwable is CancellationException) {
        loadingImageState.value = LoadingImageState.Cancelled
    }
}
