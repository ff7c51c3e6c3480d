/*
 * Builds flows of nullable auction state by passing a set of listener callbacks and flags to
 * collectAuctionUpdates. A shorter overload fixes everything except the initial mapper and the
 * initial-fetch flag.
 */
package nl.brasario.auctionplatform.socket

import app.events.AuctionClosedEvent
import app.events.BidUpdateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * initial, merge and updater have no defaults and may be null. By default, reconnection keeps the
 * current state, a closed auction yields null, reconnection is allowed and no initial state is
 * fetched.
 */
fun AuctionSocketListener.listenForUpdates(
    initial: ((AuctionState?) -> Any?)?,
    merge: ((AuctionState?) -> Any?)?,
    updater: ((BidUpdateEvent, AuctionState?) -> AuctionState?)?,
    onAuctionClosed: suspend (AuctionClosedEvent, AuctionState?) -> AuctionState? = { _, _ -> null },
    onReconnection: (Boolean, String, AuctionState?) -> AuctionState? = { _, _, state -> state },
    allowReconnection: Boolean = true,
    fetchInitialState: Boolean = false
): Flow<AuctionState?> = flow {
    collectAuctionUpdates(
        this@listenForUpdates,
        initial,
        merge,
        updater,
        onAuctionClosed,
        onReconnection,
        allowReconnection,
        fetchInitialState
    )
}

/**
 * Bid updates and reconnections pass the state through unchanged, closure maps to null, and merge
 * is identity.
 */
fun AuctionSocketListener.listenForUpdates(
    initial: ((AuctionState?) -> Any?)?,
    fetchInitialState: Boolean
): Flow<AuctionState?> = listenForUpdates(
    onAuctionClosed = { _, _ -> null },
    updater = { _, state -> state },
    onReconnection = { _, _, state -> state },
    allowReconnection = true,
    initial = initial,
    merge = { it },
    fetchInitialState = fetchInitialState
)
