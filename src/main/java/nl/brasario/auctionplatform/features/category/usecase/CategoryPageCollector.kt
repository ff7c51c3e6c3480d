/*
 * Wraps a downstream collector so that each paged list of auctions it forwards first gets its
 * favorite flags and its category theme set, then goes on unchanged in every other way.
 */
package nl.brasario.auctionplatform.features.category.usecase

import androidx.paging.PagingData
import androidx.paging.map
import app.auction2.Auction
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.categories.model.CategoryDetails

class CategoryPageCollector(
    private val upstream: FlowCollector<PagingData<Auction>>,
    private val favoriteIds: Set<String>?,
    private val details: CategoryDetails
) : FlowCollector<PagingData<Auction>> {
    override suspend fun emit(value: PagingData<Auction>) {
        // PagingData.map runs lazily as pages load: each auction gets its favorite flag first,
        // then the theme.
        val updatedPagingData = value
            .map { FavoriteAuctionUpdate(favoriteIds).invoke(it) }
            .map { ThemeAuctionUpdate(details).invoke(it) }

        upstream.emit(updatedPagingData)
    }
}
