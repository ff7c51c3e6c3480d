package nl.brasario.auctionplatform.features.recent.usecase

import androidx.room.CoroutinesRoom
import app.auction2.Auction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import user.UserRepository

/**
 * At most 8 recent entries are read.
 */
private const val MAX_RECENT_AUCTIONS = 8

class GetRecentlyViewedAuctionsUseCase(
    val database: HammerDatabase,
    val userRepository: UserRepository,
    val auctionSocketListener: AuctionSocketListener,
    val favoritesRepository: FavoritesRepository,
    val auctionDetailRepository: AuctionDetailRepository,
) {
    fun getRecentlyViewed(): Flow<List<Auction>> {
        val recentDao = database.recentDao()
        // Room emits once at the start and again whenever the recent table changes; each time the
        // newest ERP ids are read again.
        val recentRows = CoroutinesRoom.createFlow(database, false, arrayOf("recent"), Callable { Unit })
            .mapLatest { recentDao.recentlyViewed(MAX_RECENT_AUCTIONS).map { it.erpId } }

        // Equal consecutive id lists are dropped, so they cause no refetch; mapLatest cancels an
        // unfinished lookup when newer ids arrive. The auctions keep the order of the ids, newest
        // view first.
        return recentRows.distinctUntilChanged()
            .mapLatest { erpIds ->
                auctionDetailRepository.getAuctionsByErpProductIds(erpIds)
                    .sortedBy { erpIds.indexOf(it.erpProductId) }
            }
            .transformLatest { ongoingAuctions ->
                val updatedOngoingAuctions = auctionSocketListener.listenForUpdates(
                    resubscribe = true,
                    completeOnClose = false,
                ) { ongoingAuctions }

                updatedOngoingAuctions
                    .updateFavorites(favoritesRepository, userRepository) { auctions, favoriteIds ->
                        flowOf(auctions.map { it.copy(isFavorite = favoriteIds?.contains(it.id)) })
                    }
                    .also { emitAll(it) }
            }
    }
}
