/*
 * Fetches the map auctions inside a viewport, optionally filtered by category, and merges them
 * into a cache kept between calls. On each call the cache is first cleared if the category
 * changed, then stripped of expired auctions. Next the fetched auctions are nudged apart and
 * replace any cached entry with the same productId and erpProductId. HTTP and IO failures are
 * logged and return LoadFailed, while any other exception propagates.
 */
package nl.brasario.auctionplatform.features.map.usecase

import timber.log.Timber
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.map.MapAuction
import com.google.android.gms.maps.model.LatLngBounds
import time.TimeUtils
import loadstate.LoadFailed
import loadstate.LoadState
import loadstate.Loaded
import nl.brasario.auctionplatform.features.map.repository.AuctionsMapRepository
import retrofit2.HttpException
import time.TimeProvider
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.sin

class GetAuctionsInAreaUseCase(
    private val repository: AuctionsMapRepository,
    private val allAuctions: Category,
    private val timeProvider: TimeProvider
) {
    private var currentCategory: Category? = null
    private var cachedAuctions = CopyOnWriteArrayList<MapAuction>()

    suspend fun getAuctionsInArea(bounds: LatLngBounds, category: Category?): LoadState<List<MapAuction>> {
        val southwest = bounds.southwest
        val northeast = bounds.northeast
        // The repository receives the corners in this order: southwest latitude, southwest
        // longitude, northeast latitude, northeast longitude.
        val box = arrayOf(
            southwest.latitude,
            southwest.longitude,
            northeast.latitude,
            northeast.longitude
        )
        return try {
            // Both the allAuctions category and a null category send a null id, so no category
            // filter is applied.
            val categoryId = if (category != allAuctions) category?.id else null

            // clear cache of cached auction are from other category
            if (currentCategory != category) {
                cachedAuctions.clear()
            }

            // clean expired auctions
            cachedAuctions = CopyOnWriteArrayList(cachedAuctions.filter {
                !TimeUtils.isPast(timeProvider, it.expireTime)
            })

            // spread auctions on the same spot slightly apart, based on their product id
            val apiAuctions = repository.getAuctionsInArea(box, categoryId).map {
                val latLng = it.toLatLng()
                // Each offset is at most 0.0001 degrees. For example, productId 0 gives sin 0 = 0
                // and cos 0 = 1, so the latitude is unchanged and the longitude moves by 0.0001.
                it.copy(
                    latitude = latLng.latitude + sin(it.productId.toDouble()) * 0.0001,
                    longitude = latLng.longitude + cos(it.productId.toDouble()) * 0.0001
                )
            }

            for (auction in apiAuctions) {
                // is same auction as in cache, update it
                val cached = cachedAuctions.find {
                    it.productId == auction.productId &&
                        it.erpProductId == auction.erpProductId
                }

                // The cached entry is replaced by the new one, even when its position changed.
                if (cached != null) {
                    cachedAuctions.remove(cached)
                }

                cachedAuctions.add(auction)
            }
            // This runs only after a successful fetch, so after a failure the next call still
            // compares against the previous category.
            currentCategory = category
            Loaded(cachedAuctions)
        } catch (e: HttpException) {
            Timber.e(e)
            LoadFailed
        } catch (e: IOException) {
            Timber.e(e)
            LoadFailed
        }
    }
}
