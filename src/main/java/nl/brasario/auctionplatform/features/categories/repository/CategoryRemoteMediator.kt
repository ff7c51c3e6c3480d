package nl.brasario.auctionplatform.features.categories.repository

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.auction2.Auction
import auction.toSummary
import crashreporting.CrashReporter
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.category.model.SortingMode

@OptIn(ExperimentalPagingApi::class)
class CategoryRemoteMediator(
    private val categoryId: String?,
    private val sortingMode: SortingMode,
    private val localDataSource: AuctionCache,
    private val apiServiceHolder: CategoriesApiServiceHolder,
    private val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    private val crashReporter: CrashReporter,
) : RemoteMediator<Int, Auction>() {
    suspend fun refreshExpiredAuctions() {
        var errorCheckingRequest: ServerImageRequest? = null
        kotlin.runCatching {
            while (true) {
                // Requests are taken one at a time from the head. Each is removed only after its
                // check succeeds, so a failing one stays queued for the next refresh and the loop
                // stops there.
                val request = EndedAuctionSyncWorker.requests.value.firstOrNull() ?: break
                errorCheckingRequest = request
                auctionDetailRemoteDataSource.checkLotEvent(request)
                EndedAuctionSyncWorker.removeRequest(request)
            }
        }.onFailure {
            // Cancellation is not reported, and neither is a failure before any request was taken.
            if (errorCheckingRequest != null && !it.isCancellationException()) {
                crashReporter.recordException(it)
                Log.e(CategoryRemoteMediator::class.simpleName, "Could not refresh ended auction $errorCheckingRequest")
            }
        }
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Auction>): MediatorResult {
        return when (loadType) {
            LoadType.REFRESH -> {
                // The first page is already in the cache, so refresh only syncs ended auctions and
                // leaves appending open.
                refreshExpiredAuctions()
                MediatorResult.Success(endOfPaginationReached = false)
            }
            LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val response = apiServiceHolder.service.getCategory(
                    category = categoryId,
                    rankingType = sortingMode.key,
                    page = localDataSource.pageSizes.size + 1,
                    pageSize = state.config.pageSize,
                ).data
                val auctions = ArrayList(response?.blocks?.items.orEmpty().map { it.toSummary() })
                localDataSource.append(auctions)
                // Judged on the response before deduplication. A null body also ends pagination.
                MediatorResult.Success(endOfPaginationReached = auctions.isEmpty())
            }
        }
    }
}
