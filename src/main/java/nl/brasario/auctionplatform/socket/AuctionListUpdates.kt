package nl.brasario.auctionplatform.socket

import app.auction2.Auction
import kotlinx.coroutines.flow.Flow

/**
 * Loads a list of lots with [firstLoad] and keeps it up to date from the lots' rooms: new bids,
 * closings and favourite changes, joining the rooms again whenever the list changes.
 */
internal fun AuctionSocketListener.listenForUpdates(
    firstLoad: suspend () -> List<Auction>
): Flow<List<Auction>> =
    listenForUpdates(resubscribe = true, completeOnClose = false, fetch = firstLoad)
