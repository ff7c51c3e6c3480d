/*
 * Runs a thirty-second countdown in the view model scope, publishing each remaining second, then
 * closes the given auction.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult

fun SingleAuctionDetailViewModel.startLaughingSecondCountDown(laughingSecond: AuctionDetailResult.LaughingSecond) {
    coroutineScope.launch {
        var counter = 30
        while (counter > 0) {
            // Publishes 30 down to 1, so zero is never written here.
            countdownSecondsState.value = counter
            delay(1000)
            counter--
        }
        // Reached only after all thirty delays, so cancelling the scope skips closing the auction.
        laughingSecond.closeAuction()
    }
}
