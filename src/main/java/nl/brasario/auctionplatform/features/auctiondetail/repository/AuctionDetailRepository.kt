/*
 * Wraps a remote data source for auction lots and turns its responses into domain objects. Most
 * methods call the data source and unwrap the response's data through extractValue or extractList,
 * which throw IllegalStateException when it is null. They then map the result with toAuctionDetail
 * or lotToSummary. buyLaughingSecond is the exception: it returns the data source's result
 * unchanged. The repository holds no state of its own, and bidUpdates is read straight from the
 * data source.
 */
package nl.brasario.auctionplatform.features.auctiondetail.repository

import app.auction2.Auction
import app.auction2.AuctionDetail
import app.auction2.lotToSummary
import app.auction2.toAuctionDetail
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource

class AuctionDetailRepository(
    private val remoteDataSource: AuctionDetailRemoteDataSource
) {
    /**
     * Signals each bid placed through this repository; late collectors miss earlier bids.
     */
    val bidUpdates: Flow<Unit>
        get() = remoteDataSource.bidUpdates

    /**
     * This overload and the single-key one below differ only in the lookup keys they forward. Both
     * map with false and throw when the payload is null.
     */
    suspend fun getAuctionDetail(auctionId: String, productPid: String, lotId: String): AuctionDetail {
        val raw = remoteDataSource.getAuctionDetail(auctionId, productPid, lotId)
        return extractValue(raw.data, "Expected data is null").toAuctionDetail(false)
    }

    suspend fun getAuctionDetail(lotId: String): AuctionDetail {
        val raw = remoteDataSource.getAuctionDetail(lotId)
        return extractValue(raw.data, "Expected data is null").toAuctionDetail(false)
    }

    suspend fun getAuctionDetailPreview(lotId: String, productPid: String): AuctionDetail {
        val raw = remoteDataSource.getAuctionDetailPreview(lotId, productPid)
        // Only this preview path maps with true, which hides the add-to-cart button. Every other
        // detail fetch maps with false.
        return extractValue(raw.data, "Expected data is null").toAuctionDetail(isAuctionFinished = true)
    }

    suspend fun getCurrentDeal(): AuctionDetail {
        val raw = remoteDataSource.getCurrentDeal()
        return extractValue(raw.data, "Expected data is null").toAuctionDetail(false)
    }

    suspend fun getRelatedAuctions(lotId: String): List<Auction> {
        val raw = remoteDataSource.getRelatedAuctions(lotId)
        // A null payload throws, but an empty list maps to an empty result.
        return extractList(raw.data, "Expected data was null").map { it.lotToSummary() }
    }

    suspend fun getAuctionsByErpProductIds(productIds: List<String>): List<Auction> {
        // An empty id list returns at once with no remote call. getAuctionsByProductIds has no
        // such guard and forwards an empty list.
        if (productIds.isEmpty()) return emptyList()
        val raw = remoteDataSource.getLotsByErpProductId(productIds)
        return extractList(raw.data, "Expected data was null").map { it.lotToSummary() }
    }

    suspend fun getAuctionsByProductIds(productIds: List<String>): List<Auction> {
        val raw = remoteDataSource.getLotsByProductId(productIds)
        return extractList(raw.data, "Expected data was null").map { it.lotToSummary() }
    }

    /**
     * Returns the bidId field of the response. maxBidAmount may be null and is forwarded as is.
     */
    suspend fun placeBid(lotId: String, bidAmount: Int, maxBidAmount: Int?): Int {
        val raw = remoteDataSource.placeBid(lotId, bidAmount, maxBidAmount)
        return extractValue(raw.data, "Expected data was null").bidId
    }

    /** Executes a direct buy for the given lot and product. */
    suspend fun briviLio(lotId: String, productPid: String): String {
        val raw = remoteDataSource.briviLio(lotId, productPid)
        // The result is the lotId field of the response payload, not the lotId argument.
        return extractValue(raw.data, "Expected data was null").lotId
    }

    /** Buys the laughing second offer for the given product. */
    suspend fun buyLaughingSecond(productPid: String) =
        remoteDataSource.buyLaughingSecond(productPid)

    /**
     * A null payload becomes an exception, so callers never receive a null result.
     */
    private fun <T : Any> extractValue(data: T?, message: String): T =
        data ?: throw IllegalStateException(message)

    /**
     * Only a null list throws; an empty list is returned as is.
     */
    private fun <T : Any> extractList(data: List<T>?, message: String): List<T> =
        data ?: throw IllegalStateException(message)
}
