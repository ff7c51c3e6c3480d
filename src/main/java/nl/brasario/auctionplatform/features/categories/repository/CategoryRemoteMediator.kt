/*
 * Extends and refreshes an AuctionCache for the Paging library on behalf of one category and sort.
 * On refresh, it reloads lots whose expire time has passed and replaces them in the cache. On
 * append, it fetches the next page and adds it. Both paths invalidate the cache, and that reloads
 * the paging source, which serves the cache.
 */
package nl.brasario.auctionplatform.features.categories.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.auction2.Auction
import app.auction2.lotToSummary
import app.auction2.responseToSummary
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.category.model.SortingMode
import retrofit2.HttpException
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
class CategoryRemoteMediator(
    private val categoryId: String?,
    private val sortingMode: SortingMode,
    private val localDataSource: AuctionCache,
    private val apiServiceHolder: CategoriesApiServiceHolder,
    private val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    private val crashReporter: CrashReporter,
) : RemoteMediator<Int, Auction>() {
    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshExpiredAuctions() = try {
        // get all expired auction ids
        val expiredAuctionIds = localDataSource.auctions
            .filter {
                // Treats a lot as expired when its expire time is at or before now.
                !it.expireTime.after(localDataSource.timeProvider.now())
            }
            .map { it.productId }
        // update expired auctions with a request
        val chunks = expiredAuctionIds.chunked(size = 25)
        // Sends 25 product ids per request, so 60 expired lots take 3 calls. Each returned lot
        // replaces the cached entry with the same lotId.
        chunks.forEach {
            Timber.d("Refreshing %d expired auctions", it.size)
            val auctions = auctionDetailRemoteDataSource.apiService.getLotsByProductId(
                productIds = it,
            ).data
                ?.map { lot -> lot.lotToSummary() }
                .orEmpty()

            auctions.forEach { localDataSource.replaceAuction(it) }
        }
        // Invalidates only when something expired. If a chunk throws, the replacements already
        // made stay in the cache, but no reload is triggered.
        if (chunks.isNotEmpty()) localDataSource.invalidate()
        MediatorResult.Success(endOfPaginationReached = false)
    } catch (ex: HttpException) {
        Timber.e(ex)
        crashReporter.report(ex)
        MediatorResult.Error(ex)
    } catch (ex: JsonDataException) {
        Timber.e(ex)
        crashReporter.report(ex)
        MediatorResult.Error(ex)
    } catch (ex: IOException) {
        Timber.e(ex)
        MediatorResult.Error(ex)
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Auction>): MediatorResult {
        return when (loadType) {
            LoadType.REFRESH -> {
                refreshExpiredAuctions()
            }
            LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> try {
                // Requests the page after the ones already cached. For example, pageSizes [25, 25]
                // asks for page 3, sized by the Pager's pageSize of 25.
                val response = apiServiceHolder.service.getCategory(
                    tag = categoryId,
                    sort = sortingMode.key,
                    page = localDataSource.pageSizes.size + 1,
                    pageSize = state.config.pageSize,
                ).data
                val auctions = ArrayList(response?.blocks?.lots.orEmpty().map { it.responseToSummary() })
                localDataSource.append(auctions)
                // The paging source serves the cache, so it reloads to show the appended page.
                localDataSource.invalidate()
                // Uses the server's lot count before deduplication, because append filters its own
                // copy. A page made only of duplicates therefore does not end pagination, but an
                // empty or null response does.
                MediatorResult.Success(endOfPaginationReached = auctions.isEmpty())
            } catch (ex: HttpException) {
                Timber.e(ex)
                crashReporter.report(ex)
                MediatorResult.Error(ex)
            } catch (ex: IOException) {
                Timber.e(ex)
                MediatorResult.Error(ex)
            }
        }
    }
}
