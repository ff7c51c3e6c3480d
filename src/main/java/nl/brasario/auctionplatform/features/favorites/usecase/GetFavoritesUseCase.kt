/*
 * Streams full auction data for the user's favorites. Each new id set from the repository starts a
 * socket-driven stream whose first load fetches those auctions. flatMapLatest cancels the stream
 * for the previous set.
 */
package nl.brasario.auctionplatform.features.favorites.usecase

import kotlinx.coroutines.flow.flatMapLatest
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates

class GetFavoritesUseCase(
  private val favoritesRepository: FavoritesRepository,
  private val auctionDetailRepository: AuctionDetailRepository,
  private val auctionSocketListener: AuctionSocketListener
) {

  fun getFavoriteAuctions() =
    favoritesRepository.favoriteIds
      .flatMapLatest { ids ->
        auctionSocketListener.listenForUpdates(
          firstLoad = {
            getAuctions(ids)
          }
        )
      }

  /**
   * Fetches all ids in one repository call, using the set captured when its stream started.
   */
  private suspend fun getAuctions(favoriteIds: Set<String>) =
    auctionDetailRepository.getAuctions(favoriteIds)
}
