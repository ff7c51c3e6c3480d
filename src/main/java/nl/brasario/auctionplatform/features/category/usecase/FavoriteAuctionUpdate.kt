/*
 * Sets an auction's favorite flag from a set of lot ids.
 */
package nl.brasario.auctionplatform.features.category.usecase

import app.auction2.Auction

class FavoriteAuctionUpdate(
    private val favoriteIds: Set<String>?,
) {
    suspend operator fun invoke(auction: Auction): Auction {
        // A null set marks favorite status as unknown, not false.
        return if (favoriteIds == null) {
            auction.copy(isFavorite = null)
        } else {
            auction.copy(isFavorite = favoriteIds.contains(auction.lotId))
        }
    }
}
