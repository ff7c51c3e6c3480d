/*
 * Fetches auction categories and location-based auction listings from a categories API service and
 * maps the responses into app models. Category lists go through CategoryMapper, and the top-level
 * list from the latest fetch is kept in a mutable field that getCategories reads and overwrites.
 * Lookups by path search the whole nested category tree with a recursive depth-first helper.
 * Location results are assembled from lots, their nearest supplier address and related categories.
 * Either way, the result echoes the requested coordinates and name.
 */
package nl.brasario.auctionplatform.features.categories.repository

import api.CategoriesApiServiceHolder
import category.CategoryMapper
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.category.api.CategoryResponse
import crashreporting.CrashReporter
import flows.CategoryDetailsFlow
import location.LatLng
import app.auction2.LotMapper
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionAddress
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.inyourarea.model.LocationAuction
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import app.auction.items.SortComparator
import time.TimeProvider

@Suppress("LongParameterList")
class CategoriesRepository(
    private val apiHolder: CategoriesApiServiceHolder,
    private val socket: AuctionSocketListener,
    private val auctionDetailRemoteDataSource: AuctionDetailRemoteDataSource,
    private val timeProvider: TimeProvider,
    private val crashReporter: CrashReporter,
    private val themeUseCase: GetThemeUseCase,
) {

    /**
     * Always refetches, because getCategories is called with false, which also refreshes the
     * cache. The sorted list is then cut to count, capped at its size, so a count of 20 with 5
     * categories returns all 5.
     */
    suspend fun getPopularCategories(count: Int): List<Category> {
        val allCategories = getCategories(false)
        return allCategories.sortedWith(SortComparator(9)).subList(0, count.coerceAtMost(allCategories.size))
    }

    /**
     * Passes this repository, the tag and the sorting mode into a CategoryDetailsBlock and wraps
     * that block in a CategoryDetailsFlow.
     */
    fun getCategoryDetails(
        tag: String,
        sort: SortingMode,
    ) = CategoryDetailsFlow(
        CategoryDetailsBlock(
            tag = tag,
            repository = this,
            sortingMode = sort,
        )
    )

    suspend fun getCategoryByPath(path: String): Category? {
        // The leading slash is dropped so a path such as "/tools" matches a category whose url is
        // stored as "tools".
        val categoryPath = path.removePrefix("/")
        // Fetches from the API every time rather than using the cached list, because the cache
        // holds mapped categories and the search needs the raw nested responses.
        val category = apiHolder.apiService.getCategories().data
            .orEmpty()
            .findCategory { it.url == categoryPath }
        // Returns null when the response has no data or no category at any depth matches.
        return category?.let { CategoryMapper.toCategory(it) }
    }

    // Returns the cached categories when allowed and available, otherwise fetches and caches them.
    suspend fun getCategories(useCache: Boolean): List<Category> =
        categories
            ?.takeIf { it.isNotEmpty() && useCache }
            ?: apiHolder.apiService.getCategories().data
                .orEmpty()
                .map { CategoryMapper.toCategory(it) }
                .also { categories = ArrayList(it) }

    /**
     * When nearestDistance is present, the address is the first location with exactly that
     * distance. If there is no such match, or nearestDistance is absent, it falls back to the
     * location with the smallest distance. For example, nearestDistance 3 with locations at 5 and
     * 2 has no exact match and yields the one at 2. The address is null only when the lot has no
     * locations. When the response has no data, empty lists are returned with the requested
     * location.
     */
    suspend fun getAuctionsByLocation(
        lat: Double,
        lon: Double,
        name: String,
        distance: Int,
    ): AuctionsByLocation =
        apiHolder.apiService.getAuctionsByLocation(
            lat = lat,
            lon = lon,
            distance = distance
        ).data?.let { response ->
            AuctionsByLocation(
                lots = response.lots.map { lot ->
                    LocationAuction(
                        summary = LotMapper.responseToSummary(
                            response = lot.lot,
                        ),
                        locationsCount = lot.totalLocations
                            ?: lot.locations.size,
                        address = (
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
                                    name = address.supplier.name,
                                    distance = address.distance,
                                    latLng = LatLng(
                                        latitude = address.geoLocation.latitude,
                                        longitude = address.geoLocation.longitude,
                                    ),
                                )
                            },
                    )
                },
                categories = response.categories.map { category ->
                    Category(
                        brasarioId = category.categoryId,
                        title = category.shortTitle,
                        path = category.tagName,
                        thumbnailUrl = null,
                        subMenu = emptyList(),
                        url = category.url,
                    )
                },
                location = CategoryLocation(
                    lat = lat,
                    lon = lon,
                    name = name,
                )
            )
        }
            ?: AuctionsByLocation(
                lots = emptyList(),
                categories = emptyList(),
                location = CategoryLocation(
                    lat = lat,
                    lon = lon,
                    name = name,
                )
            )

    /**
     * Null until getCategories first fetches. An empty stored list is treated like no cache and
     * triggers a refetch.
     */
    private var categories: ArrayList<Category>? = null

    /**
     * Pre-order search: each category is tested before its subMenuItems, and a whole subtree is
     * searched before the next sibling, so the first match in that order wins.
     */
    private fun List<CategoryResponse>.findCategory(
        predicate: (CategoryResponse) -> Boolean,
    ): CategoryResponse? =
        firstNotNullOfOrNull { category ->
            category.takeIf { predicate(it) } ?: category.subMenuItems.orEmpty().findCategory(predicate)
        }

}
