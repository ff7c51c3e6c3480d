package nl.brasario.auctionplatform.features.home.usecase

import app.events.BidUpdateEvent
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.model.updateAuction

internal object AuctionBidUpdater : (BidUpdateEvent, HomePage) -> HomePage {
    override fun invoke(event: BidUpdateEvent, homePage: HomePage): HomePage {
        val auctionId = event.bid.auctionId
        // The bid's auctionId is the key given to updateAuction; the enabled updater passes a
        // lotId in that place.
        return homePage.updateAuction(auctionId, AuctionBidCopier(event))
    }
}
