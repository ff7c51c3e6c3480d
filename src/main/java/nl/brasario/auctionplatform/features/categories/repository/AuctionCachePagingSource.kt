package nl.brasario.auctionplatform.features.categories.repository

import app.auction2.Auction
import u2.E_2
import u2.G_2
import u2.I_2
import u2.J_2

class AuctionCachePagingSource(
    private val cache: AuctionCache
) : I_2<Int, Auction>() {
    init {
        cache.invalidateCallbacks.add { b() }
    }

    override suspend fun c(params: E_2<Int>): G_2<Int, Auction> {
        // A missing key means 1. Key 1 returns the whole cache and any other key returns nothing.
        val key = params.a() ?: 1

        val auctions = when (key) {
            1 -> cache.auctions
            else -> listOf()
        }
        return G_2(
            auctions,
            if (key == 1 && auctions.isNotEmpty()) {
                // The next key grows with the pages loaded: three entries in pageSizes give 4.
                1 + cache.pageSizes.size
            } else {
                null
            }
        )
    }

    override fun a(state: J_2<Int, Auction>): Int? {
        return 1
    }
}
