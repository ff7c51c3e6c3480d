/*
 * Serves the whole auction cache as one page under key 1, and reloads whenever the cache runs its
 * invalidate callbacks.
 */
package nl.brasario.auctionplatform.features.categories.repository

import app.auction2.Auction
import androidx.paging.PagingSource
import androidx.paging.PagingState

class AuctionCachePagingSource(
    private val cache: AuctionCache
) : PagingSource<Int, Auction>() {
    init {
        // The cache drops callbacks as it fires them, so each new source must register its own.
        cache.invalidateCallbacks.add { invalidate() }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Auction> {
        val key = params.key ?: 1

        val auctions = when (key) {
            1 -> cache.auctions
            else -> listOf()
        }
        return LoadResult.Page(
            auctions,
            null,
            if (key == 1 && auctions.isNotEmpty()) {
                // Points past the cached pages, so pageSizes [25, 20] gives key 3. Loading any key
                // other than 1 returns an empty last page, which lets the mediator append.
                1 + cache.pageSizes.size
            } else {
                null
            }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Auction>): Int? {
        return 1
    }
}
