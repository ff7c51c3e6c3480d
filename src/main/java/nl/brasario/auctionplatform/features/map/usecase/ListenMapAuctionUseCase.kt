package nl.brasario.auctionplatform.features.map.usecase

import actions.ActionInvoker
import actions.CheckedChangeCallback
import com.brasario.models.auction.map.MapAuction
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.events.BidUpdateEvent
import nl.brasario.auctionplatform.socket.listenForUpdates

class ListenMapAuctionUseCase(private val auctionSocketListener: AuctionSocketListener) {

    /**
     * Bid events for this auction only replace its highest bid amount. Every other field keeps the
     * value of the auction passed in.
     */
    fun listenAuction(
        auction: MapAuction,
        actionInvoker: ActionInvoker,
        hasValidCreditCardOrMultiBid: CheckedChangeCallback
    ): Flow<BidUpdateItem> {
        // Per subscription, socket events go through onBidUpdated before auctionTransform turns
        // them into BidUpdateItem values.
        return listenForUpdates(
            socketListener = auctionSocketListener,
            subscribeListener = { listenAuctionFlow(auction) },
            transform = ::auctionTransform,
            updateHandler = ::onBidUpdated,
            trigger = { auctionUpdateHandler(hasValidCreditCardOrMultiBid, actionInvoker, auction) }
        ).repeat()
    }

    // Applies a bid update from the socket to the auction
    private fun onBidUpdated(event: BidUpdateEvent, auction: MapAuction): MapAuction =
        auction.copy(highestBidAmount = event.amount)
}
