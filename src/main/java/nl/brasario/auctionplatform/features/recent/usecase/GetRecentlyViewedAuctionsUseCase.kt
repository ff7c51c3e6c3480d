package nl.brasario.auctionplatform.features.recent.usecase

import B2.x_2
import androidx.room.a_2
import app.auction2.Auction
import database.DatabaseHolder
import future.FutureWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import mapping.MappedFlow
import nl.brasario.auctionplatform.core.flow.keepOrdering
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl
import recent.RecentCallable
import user.UserRepository

/**
 * At most 8 recent entries are read; this value is bound into the query's LIMIT.
 */
private const val MAX_RECENT_AUCTIONS = 8

class GetRecentlyViewedAuctionsUseCase(
    val database: FutureWrapper,
    val userRepository: UserRepository,
    val auctionSocketListener: AuctionSocketListener,
    val favoritesRepository: FavoritesRepository,
    val auctionDetailRepository: AuctionDetailRepository,
) {
    fun getRecentlyViewed(): Flow<List<Auction>> {
        val recentDao = (database.holder as DatabaseHolder).recentDao
        // Newest first; the one placeholder is bound at index 1 below.
        val query = x_2.b(1, "SELECT * FROM recent ORDER BY last_modified DESC LIMIT ?")
        query.S(1, MAX_RECENT_AUCTIONS.toLong())
        val tables = arrayOf("recent")
        val callable = RecentCallable(recentDao, query, 1)
        val recentRows = a_2.a(recentDao.database as HammerDatabase_Impl, tables, callable)

        // Equal consecutive id lists are dropped, so they cause no refetch; mapLatest cancels an
        // unfinished lookup when newer ids arrive.
        return MappedFlow(recentRows, 3).distinctUntilChanged()
            .mapLatest { auctionDetailRepository.getAuctionsByErpProductIds(it) }
            .transformLatest { ongoingAuctions ->
                val updatedOngoingAuctions = auctionSocketListener.listenForUpdates({ ongoingAuctions }, true)

                updatedOngoingAuctions
                    .updateFavorites(favoritesRepository, userRepository) { auctions, favoriteIds ->
                        auctions.map { it.copy(isFavorite = favoriteIds?.contains(it.id)) }
                    }
                    .also { emitAll(it) }
            }
            .keepOrdering { it.id }
    }
}
