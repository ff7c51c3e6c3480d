/*
 * Adapts a Subscription into a failure callback that cancels it with false.
 */
package nl.brasario.auctionplatform.features.message.usecase

import messages.Subscription

internal class CancelOnFailure(private val job: Subscription) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        job.cancel(false)
    }
}
