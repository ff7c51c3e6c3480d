/*
 * Keeps a live list of recent auctions: it loads them from the repository, then rewrites that
 * snapshot as socket messages arrive. The listener gets the loader, the lot ids of the active
 * entries to watch, and one handler per message kind. Each handler returns a changed copy of the
 * current RecentAuctions and leaves the passed-in value as it was.
 */
package nl.brasario.auctionplatform.features.bids.usecase

import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions
import nl.brasario.auctionplatform.features.bids.repository.BidsRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates

class GetRecentAuctionsUseCase(
    private val repository: BidsRepository,
    private val auctionSocketListener: AuctionSocketListener,
) {
    fun getRecentAuctions(): Flow<RecentAuctions> {
        return auctionSocketListener.listenForUpdates(
            fetch = { repository.getRecentAuctions() },
            lotIds = { it.active.map { activeBidAuction -> activeBidAuction.auction.lotId } },
            onBidUpdate = { message, data ->
                data.copy(
                    active = data.active.map {
                        // Only the entry whose lot matches the bid changes: its price becomes the
                        // bid's price and the bid is added to its list.
                        if (it.auction.lotId == message.bid.lotId) {
                            it.copy(
                                auction = it.auction.copy(price = message.bid.price),
                                bids = (it.bids + message.bid)
                            )
                        } else it
                    }
                )
            },
            onAuctionClosed = { message, data ->
                data.copy(
                    active = data.active.mapNotNull {
                        // This check runs for every active entry before the lot match, so any
                        // close message with no bids throws, whichever lot it is about.
                        message.bids.maxByOrNull { it.price }
                            ?: throw IllegalStateException("Event should contain bids")

                        if (it.auction.lotId == message.lotId) {
                            // With a next lot, the entry moves to that lot and takes its price,
                            // its expiry and the message's bids and customer. Without one, it
                            // returns null and mapNotNull drops the entry.
                            when (message.hasNextLot) {
                                true -> {
                                    // If hasNextLot is true but nextLot is null, let yields null
                                    // and the entry is dropped as well.
                                    message.nextLot?.let { nextLot ->
                                        it.copy(
                                            auction = it.auction.copy(
                                                lotId = nextLot.lotId,
                                                price = nextLot.highestBidAmount,
                                                expireTime = nextLot.tsExpires
                                            ),
                                            bids = message.bids,
                                            customer = message.customer
                                        )
                                    }
                                }

                                else -> null
                            }
                        } else it
                    }
                )
            },
            onFavoriteChanged = { isClosed, activeBidsAuctionId, data ->
                data.copy(
                    active = data.active.map {
                        // The matching entry's isFavorite becomes the opposite of isClosed, so
                        // isClosed=false gives isFavorite=true.
                        if (activeBidsAuctionId == it.auction.lotId) {
                            it.copy(
                                auction = it.auction.copy(isFavorite = isClosed.not())
                            )
                        } else it
                    }
                )
            },
            resubscribe = true,
            completeOnClose = true
        )
    }
}
