package nl.brasario.auctionplatform.features.auctiondetail.usecase

import app.auction2.AuctionDetail
import app.holder.isAuctionExpired
import time.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * UseCase for auction timer/countdown logic in Auction Detail screen.
 *
 * Manages real-time countdown updates using Flow.
 */
class AuctionTimerUseCase(
    private val timeProvider: TimeProvider,
) {
    /**
     * Returns a Flow that emits remaining seconds every second.
     * Emits 0 when auction has expired.
     */
    fun getRemainingSeconds(auction: AuctionDetail): Flow<Long> {
        return if (isAuctionExpired(timeProvider, auction.expireTime)) {
            flowOf(0L) // Auction already expired
        } else {
            flow {
                // Count down once per second until the auction expires
                while (!isAuctionExpired(timeProvider, auction.expireTime)) {
                    val remainingMillis = auction.expireTime.time - timeProvider.currentTimeMillis()
                    // Integer division drops the remainder, so 2500 ms left emits 2. Clamping
                    // covers the clock passing expiry between the loop check and this read.
                    emit(maxOf(remainingMillis / 1000L, 0L))
                    delay(1000L)
                }
                // Makes the flow always end on 0 once the loop exits.
                emit(0L)
            }
        }
    }
}
