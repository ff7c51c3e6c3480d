/*
 * Gives a live list of related auctions from the socket listener, and separately marks a given
 * auction list with the current user's favorites.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import app.auction2.Auction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

class GetRelatedAuctionsUseCase(
    private val repository: AuctionDetailRepository,
    private val auctionSocketListener: AuctionSocketListener
) {
    fun getRelatedAuctions(auctionId: String): Flow<List<Auction>> {
        // The listener resubscribes and does not complete when a lot closes, so the related list
        // keeps updating.
        return auctionSocketListener
            .listenForUpdates(resubscribe = true, completeOnClose = false) { repository.getRelatedAuctions(auctionId) }
    }
}

class InjectFavoriteStateUseCase(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
) {
    fun inject(auctions: List<Auction>): Flow<List<Auction>> =
        flowOf(auctions).updateFavorites(favoritesRepository, userRepository) { items, favoriteIds ->
            flowOf(items.map { it.copy(isFavorite = favoriteIds?.contains(it.lotId)) })
        }
}
