/*
 * Turns one fetched snapshot into a flow of snapshots kept current by socket auction events. The
 * generic listenForUpdates emits the fetched data, subscribes through auctionEvents to the lot ids
 * derived from it, drops bid and close events for other lots, and folds each remaining event into
 * the data through its callbacks, emitting each non-null result. The List<Auction> overload
 * supplies callbacks that patch a price or favorite flag, or swap a closed lot for its next lot.
 */
package nl.brasario.auctionplatform.socket

import app.events.AuctionClosedEvent
import app.events.AuctionEvent
import app.events.BidUpdateEvent
import events.FavoriteEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import app.auction2.Auction

internal fun <T> AuctionSocketListener.listenForUpdates(
    fetch: suspend () -> T,
    lotIds: (T) -> Collection<String>,
    resubscribe: Boolean,
    completeOnClose: Boolean,
    onAuctionClosed: suspend (AuctionClosedEvent, T) -> T? = { _, _ -> null },
    onBidUpdate: (BidUpdateEvent, T) -> T,
    onFavoriteChanged: (Boolean, String, T) -> T = { _, _, data -> data }
): Flow<T> = flow {
    var data = fetch()
    var ids = lotIds(data)
    emit(data)

    // Replacing data and recomputing ids together keeps the filter and later callbacks working on
    // the newest snapshot.
    suspend fun update(newData: T) {
        data = newData
        ids = lotIds(newData)
        emit(data)
    }

    // Each pass subscribes to the lots of the latest data
    do {
        // Rooms are joined once per pass from ids at this moment, while the filter reads ids live,
        // so a lot added by update is joined only on a later pass, which needs resubscribe to be
        // true.
        auctionEvents(ids)
            .filter { event ->
                when (event) {
                    is AuctionClosedEvent -> event.lotId in ids
                    is BidUpdateEvent -> event.bid.lotId in ids
                    else -> true
                }
            }
            .transformWhile { event ->
                emit(event)
                // Returning false ends the pass after the closing event is still emitted and
                // handled, letting the loop subscribe again.
                !(completeOnClose && event is AuctionClosedEvent)
            }
            .collect { event ->
                when (event) {
                    is AuctionClosedEvent -> onAuctionClosed(event, data)?.let { update(it) }
                    is BidUpdateEvent -> update(onBidUpdate(event, data))
                    is FavoriteEvent -> update(onFavoriteChanged(event.removed, event.lotId, data))
                }
            }
    } while (resubscribe)
}

@Suppress("unused")
internal fun AuctionSocketListener.listenForUpdates(
    resubscribe: Boolean,
    completeOnClose: Boolean,
    fetch: suspend () -> List<Auction>
): Flow<List<Auction>> =
    listenForUpdates(
        fetch = fetch,
        lotIds = { auctions -> auctions.map { it.lotId } },
        resubscribe = resubscribe,
        completeOnClose = completeOnClose,
        onBidUpdate = { event, auctions ->
            auctions.map { auction ->
                if (auction.lotId == event.bid.lotId) auction.copy(price = event.bid.price) else auction
            }
        },
        onAuctionClosed = { event, auctions ->
            // A closed auction is replaced by its next lot, or dropped when there is none
            auctions.mapNotNull { auction ->
                when {
                    auction.lotId != event.lotId -> auction
                    // When hasNextLot is true but nextLot is null, let yields null and mapNotNull
                    // drops the auction.
                    event.hasNextLot -> event.nextLot?.let { next ->
                        auction.copy(lotId = next.lotId, price = next.highestBidAmount, expireTime = next.tsExpires)
                    }
                    else -> null
                }
            }
        },
        onFavoriteChanged = { removed, lotId, data ->
            data.map { auction ->
                if (auction.lotId == lotId) auction.copy(isFavorite = !removed) else auction
            }
        }
    )
