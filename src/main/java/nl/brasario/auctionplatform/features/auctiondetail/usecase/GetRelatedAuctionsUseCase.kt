package nl.brasario.auctionplatform.features.auctiondetail.usecase

import app.auction2.Auction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.brasario.auctionplatform.core.flow.mapResult
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.withFavoriteState
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

class GetRelatedAuctionsUseCase(
    private val repository: AuctionDetailRepository,
    private val auctionSocketListener: AuctionSocketListener
) {
    fun getRelatedAuctions(auctionId: String): Flow<List<Auction>> {
        return auctionSocketListener
            .listenForUpdates({ repository.getAuctionDetailById(auctionId) }, true)
            .mapResult { it.auctionId }
    }
}

class InjectFavoriteStateUseCase(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
) {
    /**
     * isFavorite is matched on lotId, not catalogId, against the favorite ids, producing copies of
     * the items.
     */
    fun inject(auctions: List<Auction>): Flow<List<Auction>> =
        flowOf(auctions).withFavoriteState(favoritesRepository, userRepository) { items, favoriteIds ->
            items.map { it.copy(isFavorite = it.lotId in favoriteIds) }
        }
}
