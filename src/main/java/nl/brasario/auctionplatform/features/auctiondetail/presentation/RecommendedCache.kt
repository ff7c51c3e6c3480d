package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.Auction

/**
 * Holds the related auctions last loaded for the auction on screen. They belong to that auction,
 * so opening another auction empties it.
 */
class RecommendedCache {
    var cachedValue: List<Auction>? = null
}
