/*
 * Emits the categories into the collector. An HTTP, JSON-data or I/O failure emits nothing, and
 * the function returns normally, so the flow can complete without a value.
 */
package nl.brasario.auctionplatform.features.home.usecase

import com.brasario.models.auction.category.Category
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import retrofit2.HttpException
import crashreporting.CrashReporter
import timber.log.Timber
import java.io.IOException

internal suspend fun FlowCollector<List<Category>>.collectHomeCategories(
    categories: CategoriesRepository,
    crashReporter: CrashReporter,
) {
    try {
        emit(categories.getCategories(true))
    } catch (httpEx: HttpException) {
        crashReporter.report(httpEx)
        Timber.e(httpEx)
    } catch (jsonExc: JsonDataException) {
        crashReporter.report(jsonExc)
        Timber.e(jsonExc)
    } catch (ioExc: IOException) {
        // I/O failures are only logged and are not sent to the crash reporter, unlike the two
        // cases above.
        Timber.e(ioExc)
    }
}
