/*
 * Tells the section's event handler, cast to AuctionDetailActions, whether the current user placed
 * the highest bid in the auction detail, and lets handleBriviLioClick act on that flag. Nothing
 * happens when the section has no result or the result has no auction detail.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBriviLioCheck(
    private val biddingSection: BiddingSection
) : () -> Unit {
    public override fun invoke() {
        val auctionDetailResult: AuctionDetailResult? = this.biddingSection.result
        if (auctionDetailResult != null) {
            val auctionDetail = auctionDetailResult.auctionDetail
            if (auctionDetail != null) {
                // Highest bid; on equal amounts the first one wins
                val highestBid = auctionDetail.bidHistory.maxByOrNull { it.price }
                val local: User? = this.biddingSection.user
                // Stays false with no user, and also with an empty bid history, since a null
                // highest bid never equals a customer id.
                var z = false
                if (local != null) {
                    z = highestBid?.customer?.customerId == local.customerId
                }
                (this.biddingSection.eventHandler as AuctionDetailActions).handleBriviLioClick(z)
            }
        }
    }
}
