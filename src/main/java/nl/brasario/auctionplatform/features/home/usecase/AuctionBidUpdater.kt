package nl.brasario.auctionplatform.features.home.usecase

import app.events.BidUpdateEvent
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.model.updateAuction

internal object AuctionBidUpdater : (BidUpdateEvent, HomePage) -> HomePage {
    override fun invoke(event: BidUpdateEvent, homePage: HomePage): HomePage {
        val auctionId = event.bid.lotId
        // The bid's lot id is the key given to updateAuction, as with the enabled updater.
        return homePage.updateAuction(auctionId, AuctionBidCopier(event))
    }
}
