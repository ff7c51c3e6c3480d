/*
 * Loads auction summaries for one category and keeps them in a local AuctionCache. An append load
 * asks the categories API for one page of 25 items. It converts the response blocks into Auction
 * summaries, appends them to the cache and then invalidates it. A refresh load sends no page
 * request. Instead it finds cached auctions whose end date has passed, re-fetches them by product
 * id in chunks of 25, and replaces them in the cache. HTTP, JSON and IO failures are caught and
 * returned as K_2 values, and only HTTP and JSON failures go to the crash reporter.
 */
package nl.brasario.auctionplatform.features.categories.repository

import Bi.a_2
import C5.g_2
import androidx.paging.LoadType
import app.auction2.Auction
import auction.lotToSummary
import auction.responseToSummary
import com.brasario.models.auction.category.api.CategoryDetailsResponse
import com.squareup.moshi.JsonDataException
import java.io.IOException
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.categories.CategoriesApiService
import nl.brasario.auctionplatform.features.category.model.SortingMode
import crashreporting.CrashReporter
import retrofit2.HttpException
import time.isEndDateBeforeOrEqual
import u2.J_2
import u2.K_2
import u2.L_2

/**
 * categoryId and sortingMode are fixed per instance, so every page request uses the same category
 * and sort key.
 */
class CategoryRemoteMediator(
    val categoryId: String,
    val sortingMode: SortingMode,
    val localDataSource: AuctionCache,
    val apiServiceHolder: CategoriesApiServiceHolder,
    val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    val crashReporter: CrashReporter,
) : g_2<Int, Auction>() {

    /**
     * A refresh goes to refreshExpiredAuctions, and a prepend returns L_2(true) without any
     * network call.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun X(
        loadType: LoadType,
        state: J_2<Int, Auction>,
    ) = when (loadType) {
        // If refresh is triggered, update expired endDates.
        LoadType.REFRESH -> refreshExpiredAuctions()

        // Prepend is not interesting, quit here
        LoadType.PREPEND -> L_2(true)

        // Load more
        LoadType.APPEND -> {
            // Only the last element of state.a is read, and an empty sequence yields null.
            val lastPageLoaded = state.a.toList().lastOrNull()
            val page = lastPageLoaded?.b
            // With no page number there is no request and the cache stays untouched.
            if (page == null) {
                L_2(true)
            } else {
                // A null data field throws JsonDataException, which is handled like other JSON
                // failures.
                try {
                    // Get the data
                    val categoryPage: CategoryDetailsResponse =
                        (
                            apiServiceHolder.service as CategoriesApiService
                        ).getCategory(
                            categoryId = categoryId,
                            sortBy = sortingMode.key,
                            page = page,
                            pageSize = 25,
                        ).data
                            ?: throw JsonDataException("data is required")
                    // Convert to a list of auctions
                    val auctions: List<Auction> = categoryPage.blocks.auctions.map {
                        // Block order is kept, so the cache receives auctions in the order the API
                        // listed them.
                        it.responseToSummary()
                    }

                    // An empty page returns L_2(true) and writes nothing, while a non-empty one
                    // returns L_2(false).
                    if (auctions.isEmpty()) {
                        L_2(true)
                    } else {
                        // Save in local data source
                        localDataSource.append(auctions)
                        // Invalidation comes after the append, so the new auctions are already in
                        // the cache when it runs.
                        localDataSource.invalidate()

                        L_2(false)
                    }
                } catch (ex: HttpException) {
                    // Each handled failure calls a_2.a.l() and wraps the exception in K_2, and any
                    // other exception type propagates.
                    a_2.a.l()
                    crashReporter.report(ex)
                    K_2(ex)
                } catch (ex: JsonDataException) {
                    a_2.a.l()
                    crashReporter.report(ex)
                    K_2(ex)
                } catch (ex: IOException) {
                    a_2.a.l()
                    K_2(ex)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshExpiredAuctions() = try {
        // get all expired auction ids
        val expiredAuctionIds = localDataSource.auctions
            .filter {
                // The comparison uses the cache's own timeProvider, not the system clock.
                isEndDateBeforeOrEqual(localDataSource.timeProvider, it.endDate)
            }
            .map { it.productId }
        // update expired auctions with a request
        val chunks = expiredAuctionIds.chunked(size = 25)
        chunks.forEach {
            a_2.a.k()
            // Null data becomes an empty list, so that chunk replaces nothing instead of failing.
            val auctions = auctionDetailRemoteDataSource.apiService.getLotsByProductId(
                productIds = it,
            ).data
                ?.map { lot -> lot.lotToSummary() }
                .orEmpty()

            auctions.forEach { localDataSource.replaceAuction(it) }
        }
        // The cache is invalidated whenever at least one id was expired, even if every response
        // came back empty.
        if (chunks.isNotEmpty()) localDataSource.invalidate()
        L_2(false)
    } catch (ex: HttpException) {
        // A failure in a later chunk keeps the replacements from earlier chunks but skips the
        // invalidate call.
        a_2.a.n()
        crashReporter.report(ex)
        K_2(ex)
    } catch (ex: JsonDataException) {
        a_2.a.n()
        crashReporter.report(ex)
        K_2(ex)
    } catch (ex: IOException) {
        a_2.a.n()
        K_2(ex)
    }
}
