package nl.brasario.auctionplatform.features.map.usecase

import app.events.BidUpdateEvent
import com.brasario.models.auction.map.MapAuction
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates

class ListenMapAuctionUseCase(private val auctionSocketListener: AuctionSocketListener) {
    /**
     * Bid events for this auction only replace its highest bid amount. Every other field keeps the
     * value of the auction passed in. When the auction closes, [onClosed] gets it and [refresh]
     * gives its new state, which is then followed; a null refresh keeps the closed auction.
     */
    fun listen(
        auction: MapAuction,
        onClosed: (MapAuction) -> Unit,
        refresh: suspend (MapAuction) -> MapAuction?
    ): Flow<MapAuction> {
        // Per subscription, socket events for the auction's lot go through onBidUpdated; after a
        // close the lot of the refreshed auction is joined.
        return auctionSocketListener.listenForUpdates(
            fetch = { auction },
            lotIds = { listOf(it.lotId) },
            resubscribe = true,
            completeOnClose = true,
            onAuctionClosed = { _, current ->
                onClosed(current)
                refresh(current)
            },
            onBidUpdate = ::onBidUpdated,
        )
    }

    // Applies a bid update from the socket to the auction
    private fun onBidUpdated(event: BidUpdateEvent, auction: MapAuction): MapAuction =
        auction.copy(highestBidAmount = event.bid.price)
}
