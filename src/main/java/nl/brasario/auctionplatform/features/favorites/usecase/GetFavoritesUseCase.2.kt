/*
 * Builds a live list of the user's favorite auctions. Each set of favorite ERP product ids from
 * the favorites repository is resolved through the auction detail repository, marked as favorite
 * and sorted. flatMapLatest cancels a lookup still running when a newer id set arrives, and the
 * result then passes through repeat and keepOrdering, keyed by auction id.
 */
package nl.brasario.auctionplatform.features.favorites.usecase

import app.auction.items.SortComparator
import app.auction2.Auction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import nl.brasario.auctionplatform.core.flow.keepOrdering
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener

@Suppress("MagicNumber")
class GetFavoritesUseCase
    @Inject
    constructor(
        private val favoritesRepository: FavoritesRepository,
        private val auctionDetailRepository: AuctionDetailRepository,
        private val auctionSocketListener: AuctionSocketListener,
    ) {
        private suspend fun getAuctions(erpProductIds: Set<String>): List<Auction> {
            // An empty id set returns an empty list without calling the repository, so removing
            // the last favorite still emits an empty list.
            if (erpProductIds.isEmpty()) return emptyList()

            return auctionDetailRepository.getAuctionsByErpProductIds(
                erpProductIds = erpProductIds.toList(),
            )
                .map { it.copy(isFavorite = true) }
                .sortedWith(SortComparator(SORT_HAMMER_PRICE_DESC_ENDED_LAST))
        }

        fun getFavoriteAuctions(): Flow<List<Auction>> {
            return favoritesRepository
                .getFavoriteErpIds(isUserFav = true, onlyLastSyncSuccessful = false)
                .flatMapLatest { erpProductIds ->
                    flow { emit(getAuctions(erpProductIds = erpProductIds)) }
                }
                .repeat()
                .keepOrdering { list -> list.map { it.id } }
        }

        private companion object {
            const val SORT_HAMMER_PRICE_DESC_ENDED_LAST = 25
        }
    }
