/*
 * Applies a bid update to a map auction. If the bid's lot id matches, it returns a copy with the
 * bid price as the highest bid amount; otherwise it returns the auction unchanged.
 */
package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.map.MapAuction
import app.events.BidUpdateEvent

internal class ListenAuctionLambda3(private val useCase: ListenMapAuctionUseCase) : (BidUpdateEvent, MapAuction) -> MapAuction {
    override operator fun invoke(bidUpdateEvent: BidUpdateEvent, auction: MapAuction): MapAuction {
        val biddingEvent: BidUpdateEvent = bidUpdateEvent
        val auction: MapAuction = auction
        return if (auction.lotId == biddingEvent.bid.lotId) {
            auction.copy(highestBidAmount = biddingEvent.bid.price)
        } else auction
    }
}
