package nl.brasario.auctionplatform.features.message.usecase

import Qa.h_2

internal class CancelOnFailure(private val job: h_2) : (Throwable) -> Unit {
    /**
     * Any throwable cancels the job, and the throwable itself is never inspected.
     */
    override fun invoke(e: Throwable) {
        job.cancel(false)
    }
}
