package nl.brasario.auctionplatform.features.favorites.usecase

import app.auction2.Auction
import java.util.Date
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository

/**
 * The ERP ids of the user's favorites: loaded from the server when none are held yet, then every
 * change made on this device.
 */
internal val FavoritesRepository.favoriteIds: Flow<Set<String>>
    get() = getFavoriteErpIds(refreshFirst = true, forceRefresh = false)

/**
 * The lots of the favorites [erpProductIds], all marked as favorite; no ids makes no request. Sorted
 * as GetFavoritesUseCase.2.kt sorts them (SORT_HAMMER_PRICE_DESC_ENDED_LAST): running lots first,
 * each part by its price from high to low.
 */
internal suspend fun AuctionDetailRepository.getAuctions(erpProductIds: Set<String>): List<Auction> {
    if (erpProductIds.isEmpty()) return emptyList()
    val now = Date()
    return getAuctionsByErpProductIds(erpProductIds.toList()).map { it.copy(isFavorite = true) }
        .sortedWith(compareBy<Auction> { !it.expireTime.after(now) }.thenByDescending { it.price ?: 0 })
}
