/*
 * Handles notification action broadcasts for a lot by reaching into the owning ActiveBidService.
 * One action cancels that lot's job, and the other places a bid on the auction the service has
 * cached.
 */
package nl.brasario.auctionplatform.features.activebid.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActiveBidActionReceiver(private val service: ActiveBidService) : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        intent ?: return
        // Intents without a lot id, and actions other than the two below, do nothing.
        val lotId = intent.getStringExtra("LOT_ID_EXTRA") ?: return

        when (intent.action) {
            "REMOVE_ACTIVE_BID_NOTIFICATION" -> service.lotJobs[lotId]?.cancel()
            "INCREASE_CURRENT_BID" -> {
                // The -1 default and the positive check skip missing or zero amounts. A lot with
                // no cached auction is also skipped.
                val amount = intent.getIntExtra("BID_EXTRA", -1)
                if (amount > 0) {
                    val auction = service.lotAuctions[lotId] ?: return
                    service.placeBid(auction, amount)
                }
            }
        }
    }
}
