package nl.brasario.auctionplatform.features.auctiondetail.usecase

import time.TimeUtils
import time.TimeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.SocketEventListener
import nl.brasario.auctionplatform.socket.events.BidUpdateEvent
import nl.brasario.auctionplatform.socket.listenForUpdates

class DuplicateLotListener @Inject constructor(
    private val auctionSocket: AuctionSocketListener,
    private val repository: AuctionDetailRepository,
    private val auctionSocketListener: SocketEventListener,
    private val timeProvider: TimeProvider,
) {
    /**
     * Open or closed is decided once from the fetched expire time; later changes come only from
     * socket bid updates.
     */
    suspend fun fetchAuctionWithUpdates(productId: String): Flow<DuplicateAuction> {
        val auctionDetail = repository.getAuctionDetailById(id = productId)
        val auction = if (TimeUtils.isPast(timeProvider, auctionDetail.expireTime)) {
            DuplicateAuction.Closed(auctionDetail)
        } else {
            DuplicateAuction.Open(auctionDetail)
        }
        return auctionSocketListener.listenForUpdates(
            initialValueSupplier = { auction },
            idSupplier = { (this as? DuplicateAuction.Closed)?.auction?.template?.id },
            parser = ::onBidUpdated,
            onError = {},
        )
    }

    /**
     * Only Open can change state. Closed is terminal, so events after closing are ignored.
     */
    private fun onBidUpdated(event: BidUpdateEvent, auction: DuplicateAuction): DuplicateAuction {
        if (auction is DuplicateAuction.Open) {
            val newCurrentBid = event.template.currentBid
            // An event without a current bid keeps the previous template as well as the state.
            return if (newCurrentBid == null) {
                auction
            } else {
                val expireTime = newCurrentBid.expireTime
                // A new bid with no expire time keeps the auction open but still takes the new
                // template.
                if (expireTime != null && TimeUtils.isPast(timeProvider, expireTime)) {
                    DuplicateAuction.Closed(auction.auction.copy(template = event.template))
                } else {
                    DuplicateAuction.Open(auction.auction.copy(template = event.template))
                }
            }
        } else {
            return auction
        }
    }
}
