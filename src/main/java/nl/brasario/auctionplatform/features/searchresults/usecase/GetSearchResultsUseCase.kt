/*
 * Builds the search results stream by wrapping the auction query for `query` in listenForUpdates,
 * with resubscribe on and completion on close off, then passing that stream with both repositories
 * to updateFavorites, which combines it with the user's favorites.
 */
package nl.brasario.auctionplatform.features.searchresults.usecase

import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.features.search.repository.SearchRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

class GetSearchResultsUseCase(
    private val searchRepository: SearchRepository,
    private val userRepository: UserRepository,
    private val auctionSocketListener: AuctionSocketListener,
    private val favoritesRepository: FavoritesRepository,
) {

    /**
     * Each bid is copied with isFavorite set to whether favorites contains its erpProductId, so a
     * null favorites set leaves isFavorite null rather than false.
     */
    fun getSearchResults(query: String) = updateFavorites(auctionSocketListener.listenForUpdates(resubscribe = true, completeOnClose = false) { searchRepository.getAuctions(query) }, favoritesRepository, userRepository) { bids, favorites ->
        bids.map { it.copy(isFavorite = favorites?.contains(it.erpProductId)) }
    }
}
