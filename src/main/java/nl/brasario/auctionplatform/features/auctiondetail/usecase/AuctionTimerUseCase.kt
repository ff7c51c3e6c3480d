/*
 * Produces a countdown of whole seconds until an auction's expireTime, read from the injected
 * TimeProvider.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import app.auction2.AuctionDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import time.TimeProvider
import time.TimeUtils

class AuctionTimerUseCase(
    private val timeProvider: TimeProvider
) {
    /**
     * Cold flow: each collector runs its own loop, which ends after emitting 0.
     */
    fun getRemainingSeconds(auction: AuctionDetail): Flow<Long> =
        flow {
            while(true) {
                val remainingMillis = TimeUtils.millisUntil(timeProvider, auction.expireTime.time).coerceAtLeast(0L)
                emit(remainingMillis/1000)

                if (remainingMillis <= 0L) {
                    break
                }
                // Waits until the next second boundary, so with 2500 ms left it emits 2 and then
                // sleeps 500 ms.
                val msUntilNextSecond = remainingMillis % 1000L
                kotlinx.coroutines.delay(msUntilNextSecond)
            }
        }
}
