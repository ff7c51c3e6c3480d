package nl.brasario.auctionplatform.features.categories.repository

import androidx.paging.q_2
import androidx.recyclerview.widget.x_2
import auction.toSummary
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.category.api.CategoryResponse
import com.brasario.models.common.api.HammerObjectResponse
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.categories.model.CategoryDetails
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import time.TimeProvider
import kotlin.time.Duration.Companion.milliseconds

class CategoriesRepository(
    private val apiServiceHolder: CategoriesApiServiceHolder,
    private val auctionSocket: AuctionSocket,
    private val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    private val timeProvider: TimeProvider,
    private val crashReporter: CrashReporter,
    private val getThemeUseCase: GetThemeUseCase,
) {
    /**
     * In-memory list behind getCategories and getPopularCategories. An empty list means it has not
     * been fetched yet.
     */
    private val categories: MutableList<CategoryResponse> = mutableListOf()

    suspend fun getCategories(forceBypassCache: Boolean): List<CategoryResponse> {
        if (forceBypassCache) {
            categories.clear()
        } else if (categories.isNotEmpty()) {
            return categories
        }

        return apiServiceHolder.service.getCategories().data?.also {
            categories.addAll(
                it.mapNotNull { category ->
                    if (category.categoryId != null) category else null
                }
            )
        }.orEmpty()
    }

    suspend fun getPopularCategories(count: Int): List<CategoryResponse> {
        return getCategories(false).take(count)
    }

    suspend fun getAuctionsByLocation(
        latitude: Double,
        longitude: Double,
        categoryPath: String?,
        page: Int,
    ): HammerObjectResponse<AuctionsByLocationResponse> {
        return apiServiceHolder.service.getAuctionsByLocation(
            latitude = latitude,
            longitude = longitude,
            categoryPath = categoryPath,
        )
    }

    /**
     * Always fetches fresh instead of using the cached list. The url match ignores case.
     */
    suspend fun getCategoryByPath(path: String): CategoryResponse? {
        return findCategory(
            apiServiceHolder.service.getCategories().data.orEmpty(),
            { it.url.equals(path, ignoreCase = true) }
        )
    }

    fun getCategoryDetails(path: String?, sortingMode: SortingMode): Flow<CategoryDetails> {
        return flow {
            // The first page, of size 25, is fetched here and seeds the cache. pageSizes then
            // holds one entry, so the mediator's first append requests page 2. "all" means no
            // category filter.
            val response = apiServiceHolder.service.getCategory(
                category = path?.takeUnless { it == "all" },
                rankingType = sortingMode.key,
                page = 1,
                pageSize = 25,
            ).data ?: throw IllegalStateException("API returned 2xx with empty category")

            // The theme is fetched before the details are emitted.
            response.extra?.themeOverride?.let { getThemeUseCase.fetchAndAddTheme(it) }

            val auctionCache = AuctionCache(
                ArrayList(response.blocks.items.map { it.toSummary() }),
                timeProvider
            )
            val pager = q_2(
                x_2(25, 10, 25, 48),
                null,
                CategoryRemoteMediator(
                    categoryId = path?.takeUnless { it == "all" },
                    sortingMode = sortingMode,
                    localDataSource = auctionCache,
                    apiServiceHolder = apiServiceHolder,
                    auctionDetailRemoteDataSource = auctionDetailRemoteDataSource,
                    crashReporter = crashReporter
                ),
                {
                    AuctionCachePagingSource(auctionCache)
                }
            )
            val category = response.category?.run {
                Category(
                    categoryId,
                    tagName,
                    shortTitle,
                    subCategories = childCategories.map {
                        Category(
                            categoryId = it.categoryId,
                            tagName = it.tagName,
                            shortTitle = it.shortTitle,
                            url = it.url
                        )
                    },
                    url = url,
                )
            }
            emit(
                CategoryDetails(
                    category = category,
                    pager = pager,
                    hasAuctionsOnMap = response.hasAuctionOnMap,
                    themeOverride = response.extra?.themeOverride,
                ),
            )
            // Collects after emitting, so the flow stays open while live updates replace cached
            // auctions.
            getAuctionEvents(auctionCache.auctionIds)
                .collect { auctionCache.replaceAuction(it) }
        }
    }

    // Follows live updates for the currently cached auction ids
    private fun getAuctionEvents(auctionIds: Flow<Collection<String>>) =
        auctionIds.debounce(250.milliseconds)
            .flatMapLatest { auctionSocket.subscribe(it) }

    /**
     * Depth-first: each category is tested before its children, and the first match wins.
     */
    private fun findCategory(categories: List<CategoryResponse>, predicate: (CategoryResponse) -> Boolean): CategoryResponse? {
        var result: CategoryResponse? = null
        for (category in categories) {
            if (predicate(category)) {
                result = category
                break
            } else if (category.childCategories.isNotEmpty()) {
                result = findCategory(category.childCategories, predicate)
                if (result != null) {
                    return result
                }
            }
        }
        return result
    }
}
