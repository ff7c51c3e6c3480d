package nl.brasario.auctionplatform.features.home.usecase

import app.auction2.Auction
import app.events.BidUpdateEvent

internal class AuctionBidCopier(private val updateEvent: BidUpdateEvent) : (Auction) -> Auction {
    override fun invoke(auction: Auction): Auction {
        // Only price changes; every other auction field is kept.
        return auction.copy(price = updateEvent.bid.price)
    }
}
