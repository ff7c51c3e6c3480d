/*
 * Loads orders page by page for Paging 3 from the order API, starting at page 1 with 8 orders per
 * request. Each load also builds a banner from the response's extraForYou data and emits it on a
 * shared flow before the page is returned. HTTP and JSON failures are logged and sent to the crash
 * reporter, IO failures are only logged, and all three become LoadResult.Error.
 */
package nl.brasario.auctionplatform.features.account.usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.order.OrdersMapper
import orders.OrdersBanner
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import nl.brasario.auctionplatform.features.orders.OrderApiService
import retrofit2.HttpException

class GetOrdersPagingSource(private val api: OrderApiService, private val crashReporter: CrashReporter) :
    PagingSource<Int, Any>() {
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * with no collector the banner is dropped.
     */
    private val _progressFlow = MutableSharedFlow<OrdersBanner?>()
    val flow = _progressFlow
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // The closest page's nextKey minus 1 is that page's own number, so a page with nextKey 4
        // refreshes from page 3; the last page has nextKey null, so refresh starts again from page
        // 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // The first load has no key, so it asks for page 1.
            val page = params.key ?: 1
            val response = api.getOrders(page, NEXT_PAGE)

            val orders = response.data
            val orderList = orders?.extraForYou
            // Null is emitted when data or extraForYou is missing, so collectors also get a value
            // that clears the banner.
            val progressData = if (orders != null && orderList != null) {
                OrdersBanner.from(orderList)
            } else {
                null
            }
            _progressFlow.emit(progressData)
            // A response without data becomes an empty list, which also ends paging.
            val orderData = orders?.let { OrdersMapper.toOrderList(orders) } ?: emptyList()
            LoadResult.Page(
                // Only a full page can be followed by another one
                data = orderData, prevKey = null, nextKey = if (
                    orderData.isNotEmpty() && (orderData.size >= NEXT_PAGE)
                ) {
                    // For example, 8 orders on page 2 give nextKey 3, while 5 orders give null.
                    page + 1
                } else {
                    null
                }
            )
        } catch (exception: HttpException) {
            Timber.e(exception)
            crashReporter.record(exception)
            LoadResult.Error(exception)
        } catch (exception: IOException) {
            Timber.e(exception)
            LoadResult.Error(exception)
        } catch (exception: JsonDataException) {
            Timber.e(exception)
            crashReporter.record(exception)
            LoadResult.Error(exception)
        }
    }

    companion object {
        /**
         * This is both the page size sent to the API and the minimum count that allows another
         * page.
         */
        private const val NEXT_PAGE = 8
    }
}
