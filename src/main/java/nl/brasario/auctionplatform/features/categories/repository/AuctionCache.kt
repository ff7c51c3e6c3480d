/*
 * Keeps an in-memory list of auctions for one category listing. The paging source reads this list,
 * and the remote mediator extends it page by page and patches lots in place. Every change goes
 * through updateAuctions, which also publishes the current auction ids so that live updates can
 * follow them.
 */
package nl.brasario.auctionplatform.features.categories.repository

import app.auction2.Auction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import time.TimeProvider
import timber.log.Timber

class AuctionCache(
    auctions: ArrayList<Auction>,
    val timeProvider: TimeProvider
) {
    /**
     * Holds one entry per loaded page, starting with the seed page, so its size is the page count.
     * For example, [25] means page 2 is the next page to request.
     */
    val pageSizes = arrayListOf(auctions.size)
    val invalidateCallbacks = arrayListOf<() -> Unit>()

    val auctionIds: StateFlow<Collection<String>> = MutableStateFlow(setOf<String>())

    var auctions: List<Auction> = listOf()
        private set

    init {
        updateAuctions(auctions)
    }

    /**
     * Keeps only lots whose lotId is not already cached. Duplicates inside newAuctions itself are
     * not filtered. The recorded page size is the kept count, which may be 0, and that page still
     * counts as loaded.
     */
    fun append(newAuctions: ArrayList<Auction>) {
        val auctions = auctions.toMutableList()
        val newAuctions = newAuctions.toMutableList()

        // Skip auctions that are already cached (same lot)
        newAuctions.removeAll { new ->
            auctions.isNotEmpty() && auctions.any { it.lotId == new.lotId }
        }
        updateAuctions((auctions + newAuctions))
        pageSizes.add(newAuctions.size)
    }

    /**
     * Clears the callbacks before running them, so each registered callback fires once. A callback
     * added while they run waits for the next invalidate.
     */
    fun invalidate() {
        val invalidateCallbacksCopy = invalidateCallbacks.toList()
        invalidateCallbacks.removeAll(invalidateCallbacksCopy)
        invalidateCallbacksCopy.forEach { it.invoke() }
    }

    fun updateAuctions(auctions: List<Auction>) {
        this.auctions = auctions
        (auctionIds as MutableStateFlow<Collection<String>>).value = auctions.map { it.id }
    }

    /**
     * Matches by lotId and does nothing if the lot is not cached. A changed title is only logged.
     */
    fun replaceAuction(auction: Auction) {
        val copy = auctions.toMutableList()
        val index = copy.indexOfFirst { it.lotId == auction.lotId }
        if (index > -1) {
            if (copy[index].title != auction.title) {
                Timber.w("Old: ${copy[index]}\nNew: $auction")
            }
            copy[index] = auction
            updateAuctions(copy)
        }
    }
}
