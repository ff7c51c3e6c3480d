/*
 * Pairs an auction with its location count and nearest address.
 */
package nl.brasario.auctionplatform.features.inyourarea.model

import app.auction2.Auction

/**
 * By default no locations are counted and no nearest address is known.
 */
data class LocationAuction(
    val auction: Auction,
    val totalLocations: Int = 0,
    val nearestLocation: AuctionAddress? = null,
)
