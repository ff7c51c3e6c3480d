/*
 * Copies an auction with isFavorite set by whether the bookmarks contain its lotId. Null bookmarks
 * give isFavorite null, not false.
 */
package nl.brasario.auctionplatform.features.home.usecase

import app.auction2.Auction

internal class AuctionFavoriteCopier(
    private val bookmarks: Collection<String?>?
) : (Auction) -> Auction {
    override fun invoke(auction: Auction): Auction {
        return auction.copy(isFavorite = bookmarks?.contains(auction.lotId))
    }
}
