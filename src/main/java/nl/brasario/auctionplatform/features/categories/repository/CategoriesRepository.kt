/*
 * Loads categories, auctions near a location and paged category listings from the categories API,
 * and maps the responses into app models. For a category listing, the first API page seeds an
 * AuctionCache. The returned Pager reads that cache through AuctionCachePagingSource and grows it
 * through CategoryRemoteMediator. While the listing flow is collected, socket bid updates patch
 * prices in the same cache. The category list is also kept in memory after each fetch.
 */
package nl.brasario.auctionplatform.features.categories.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.auction2.responseToSummary
import app.events.BidUpdateEvent
import category.CategoryMapper
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.category.api.CategoryResponse
import com.google.android.gms.maps.model.LatLng
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.categories.model.CategoryDetails
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionAddress
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.inyourarea.model.LocationAuction
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import time.TimeProvider
import kotlin.time.Duration.Companion.milliseconds

class CategoriesRepository(
    private val apiServiceHolder: CategoriesApiServiceHolder,
    private val auctionSocket: AuctionSocketListener,
    private val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    private val timeProvider: TimeProvider,
    private val crashReporter: CrashReporter,
    private val getThemeUseCase: GetThemeUseCase,
) {
    private var categories: ArrayList<Category>? = null

    // Returns the cached categories when allowed and available, otherwise fetches and caches them.
    suspend fun getCategories(useCache: Boolean): List<Category> =
        categories
            ?.takeIf { it.isNotEmpty() && useCache }
            ?: apiServiceHolder.service.getCategories().data
                .orEmpty()
                .map { CategoryMapper.toCategory(it) }
                .also { categories = ArrayList(it) }

    suspend fun getPopularCategories(count: Int): List<Category> {
        // Passes false, so this always refetches and also refreshes the cached list.
        val allCategories = getCategories(false)
        // The categories with the most lots come first. Clamps count to the list size, so asking
        // for 10 of 4 categories returns all 4. A negative count makes subList throw.
        return allCategories.sortedByDescending { it.lotAmount }.subList(0, count.coerceAtMost(allCategories.size))
    }

    /**
     * Maps each lot with its location count, which falls back to the number of returned locations.
     * The nearest location is the first address whose distance equals nearestDistance. If
     * nearestDistance is absent or no address matches, the address with the smallest distance is
     * used, and the result is null when there are no locations. Category entries carry no lot
     * amount or children. A null body yields empty lists but keeps the requested location.
     */
    suspend fun getAuctionsByLocation(
        lat: Double,
        lon: Double,
        name: String?,
        distance: Int,
    ): AuctionsByLocation =
        apiServiceHolder.service.getAuctionsByLocation(
            latitude = lat,
            longitude = lon,
            maxLocations = distance
        ).data?.let { response ->
            AuctionsByLocation(
                locationAuctions = response.lots.map { lot ->
                    LocationAuction(
                        auction = lot.lot.responseToSummary(),
                        totalLocations = lot.totalLocations
                            ?: lot.locations.size,
                        nearestLocation = (
                            lot.nearestDistance
                                ?.let { nearestDistance ->
                                    lot.locations.firstOrNull { address ->
                                        address.distance == nearestDistance
                                    }
                                }
                                ?: lot.locations.minByOrNull { address ->
                                    address.distance
                                }
                            )
                            ?.let { address ->
                                AuctionAddress(
                                    city = address.supplier.placeNameLabel,
                                    placeName = address.supplier.name,
                                    distance = address.distance,
                                    location = LatLng(
                                        address.geoLocation.lat,
                                        address.geoLocation.long,
                                    ),
                                )
                            },
                    )
                },
                categories = response.categories.map { category ->
                    Category(
                        id = category.categoryId,
                        tag = category.tagName,
                        title = category.shortTitle,
                        lotAmount = null,
                        subMenuItems = emptyList(),
                        url = category.url,
                    )
                },
                location = CategoryLocation(
                    latitude = lat,
                    longitude = lon,
                    name = name,
                )
            )
        }
            ?: AuctionsByLocation(
                locationAuctions = emptyList(),
                categories = emptyList(),
                location = CategoryLocation(
                    latitude = lat,
                    longitude = lon,
                    name = name,
                )
            )

    /**
     * Always fetches fresh data instead of using the cache. A path like "/x" is compared as "x"
     * against category urls at any depth.
     */
    suspend fun getCategoryByPath(path: String): Category? {
        val categoryPath = path.removePrefix("/")
        val category = apiServiceHolder.service.getCategories().data
            .orEmpty()
            .findCategory { it.url == categoryPath }
        return category?.let { CategoryMapper.toCategory(it) }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getCategoryDetails(path: String?, sortingMode: SortingMode): Flow<CategoryDetails> {
        return flow {
            // "all" sends no tag. Page 1 with 25 lots matches the Pager page size, so mediator
            // page numbers continue from 2.
            val response = apiServiceHolder.service.getCategory(
                tag = path?.takeUnless { it == "all" },
                sort = sortingMode.key,
                page = 1,
                pageSize = 25,
            ).data ?: throw IllegalStateException("API returned 2xx with empty category")

            // Fetches the override theme before emitting, so it is available when the details
            // arrive.
            response.extra?.themeOverride?.let { getThemeUseCase.fetchAndAddTheme(it) }

            // Seeds the cache with the first page, so pageSizes starts as [number of lots on page
            // 1].
            val auctionCache = AuctionCache(
                ArrayList(response.blocks.lots.map { it.responseToSummary() }),
                timeProvider
            )
            // Both the mediator and each paging source share auctionCache. The initial key is
            // null, which the source treats as key 1.
            val pager = Pager(
                PagingConfig(pageSize = 25, prefetchDistance = 10, enablePlaceholders = false, initialLoadSize = 25),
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
            // Maps only one level of child categories; grandchildren are not included.
            val category = response.category?.run {
                Category(
                    categoryId,
                    tagName,
                    shortTitle,
                    lotAmount = null,
                    subMenuItems = childCategories.map {
                        Category(
                            id = it.categoryId,
                            tag = it.tagName,
                            title = it.shortTitle,
                            lotAmount = null,
                            subMenuItems = emptyList(),
                            url = it.url
                        )
                    },
                    url = url,
                )
            }
            // Changing the cache republishes auctionIds. getAuctionEvents waits 250 ms after a
            // change and then switches subscriptions with flatMapLatest. A StateFlow skips values
            // equal to its current one, so a price replacement that keeps the same ids does not
            // resubscribe. A bid for a lot that is not cached is ignored.
            emit(
                CategoryDetails(
                    category = category,
                    auctions = pager,
                    hasAuctionOnMap = response.hasAuctionOnMap,
                    theme = response.extra?.themeOverride,
                ),
            )
            // Collects after emitting, so the flow stays open while live updates replace cached
            // auctions: an accepted bid sets the new price on its lot.
            getAuctionEvents(auctionCache.auctionIds)
                .filterIsInstance<BidUpdateEvent>()
                .collect { event ->
                    auctionCache.auctions.firstOrNull { it.lotId == event.bid.lotId }
                        ?.let { auctionCache.replaceAuction(it.copy(price = event.bid.price)) }
                }
        }
    }

    // Follows live updates for the currently cached auction ids
    private fun getAuctionEvents(auctionIds: Flow<Collection<String>>) =
        auctionIds.debounce(250.milliseconds)
            .flatMapLatest { auctionSocket.auctionEvents(it) }

    /**
     * Searches depth-first: a category is checked before its children, and an earlier sibling's
     * whole subtree before a later sibling.
     */
    private fun List<CategoryResponse>.findCategory(
        predicate: (CategoryResponse) -> Boolean,
    ): CategoryResponse? =
        firstNotNullOfOrNull { category ->
            category.takeIf { predicate(it) } ?: category.subMenuItems.orEmpty().findCategory(predicate)
        }
}
