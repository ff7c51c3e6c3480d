package nl.brasario.auctionplatform.socket

import app.events.AuctionClosedEvent
import app.events.BidUpdateEvent
import kotlinx.coroutines.flow.Flow

/**
 * Follows the lots of [refresh]'s data on [auctionSocketListener]: a pass fetches with [refresh],
 * applies accepted bids, closes and the (flag, lot id) events to the data, and ends once a lot
 * closes, so a repeating collector fetches again.
 */
internal fun <T> listenForUpdates(
    auctionSocketListener: AuctionSocketListener,
    refresh: suspend () -> T,
    getLotIds: (T) -> Collection<String>,
    onBidAccepted: (BidUpdateEvent, T) -> T,
    onAuctionClosed: suspend (AuctionClosedEvent, T) -> T?,
    onTick: (Boolean, String, T) -> T,
): Flow<T> =
    auctionSocketListener.listenForUpdates(
        fetch = refresh,
        lotIds = getLotIds,
        resubscribe = false,
        completeOnClose = true,
        onAuctionClosed = onAuctionClosed,
        onBidUpdate = onBidAccepted,
        onFavoriteChanged = onTick,
    )
