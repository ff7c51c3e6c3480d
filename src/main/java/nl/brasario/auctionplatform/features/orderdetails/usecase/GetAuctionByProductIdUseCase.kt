/*
 * Fetches one auction by product id by asking the repository for a one-element list and taking its
 * first item. HTTP, JSON-parsing and I/O failures are caught and turned into null instead of being
 * thrown.
 */
package nl.brasario.auctionplatform.features.orderdetails.usecase

import com.squareup.moshi.JsonDataException

import java.io.IOException

import retrofit2.HttpException

import timber.log.Timber
import crashreporting.CrashReporter

import app.auction2.Auction
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository

class GetAuctionByProductIdUseCase(
    private val auctionRepository: AuctionDetailRepository,
    private val crashReporter: CrashReporter,
) {
    suspend fun getAuction(productId: String): Auction? {
        return try {
            val response = auctionRepository.getAuctionsByProductIds(listOf(productId))
            // An empty response also yields null, so callers see "not found" and failure the same
            // way.
            response.firstOrNull()
        } catch (exception: HttpException) {
            crashReporter.report(exception)
            Timber.i(exception)
            null
        } catch (exception: JsonDataException) {
            crashReporter.report(exception)
            Timber.i(exception)
            null
        } catch (exception: IOException) {
            Timber.i(exception)
            null
        }
    }
}
