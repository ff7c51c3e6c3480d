package nl.brasario.auctionplatform.features.auctiondetail.usecase

import time.TimeUtils
import time.TimeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import app.events.DuplicateLotEvent
import app.events.BidUpdateEvent
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateLotParam
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.SocketEventListeners
import nl.brasario.auctionplatform.socket.listenForUpdates

class DuplicateLotListener @Inject constructor(
    private val auctionSocket: AuctionSocketListener,
    private val repository: AuctionDetailRepository,
    private val timeProvider: TimeProvider,
    private val socketEventListeners: SocketEventListeners,
) {
    /**
     * A known duplicate lot is followed at once; without one, the product's room is watched until a
     * new lot of it starts, which is then followed.
     */
    suspend operator fun invoke(param: DuplicateLotParam): Flow<DuplicateAuction> = when (param) {
        is DuplicateLotParam.LotId -> fetchAuctionWithUpdates(param.lotId)
        is DuplicateLotParam.ErpProductId -> socketEventListeners.duplicateLotEvents(param.erpProductId)
            .filterIsInstance<DuplicateLotEvent>()
            .flatMapLatest { fetchAuctionWithUpdates(it.lotId) }
    }

    /**
     * Open or closed is decided once from the fetched expire time; later changes come only from
     * socket bid updates and the lot's close event, after which the flow completes.
     */
    suspend fun fetchAuctionWithUpdates(lotId: String): Flow<DuplicateAuction> {
        return auctionSocket.listenForUpdates(
            fetch = {
                val auctionDetail = repository.getAuctionDetail(lotId)
                if (TimeUtils.isPast(timeProvider, auctionDetail.expireTime)) {
                    DuplicateAuction.Closed(auctionDetail)
                } else {
                    DuplicateAuction.Open(auctionDetail)
                }
            },
            lotIds = { listOf(it.auction.lotId) },
            resubscribe = false,
            completeOnClose = true,
            onAuctionClosed = { _, auction -> DuplicateAuction.Closed(auction.auction) },
            onBidUpdate = ::onBidUpdated,
        )
    }

    /**
     * Only Open can change state. Closed is terminal, so events after closing are ignored.
     */
    private fun onBidUpdated(event: BidUpdateEvent, auction: DuplicateAuction): DuplicateAuction {
        if (auction is DuplicateAuction.Open) {
            // The new bid joins the history and becomes the highest amount.
            val updated = auction.auction.copy(
                bidHistory = auction.auction.bidHistory + event.bid,
                highestBidAmount = event.bid.price,
            )
            return if (TimeUtils.isPast(timeProvider, updated.expireTime)) {
                DuplicateAuction.Closed(updated)
            } else {
                DuplicateAuction.Open(updated)
            }
        } else {
            return auction
        }
    }
}
