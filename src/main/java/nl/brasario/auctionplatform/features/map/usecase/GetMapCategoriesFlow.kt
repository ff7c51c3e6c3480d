/*
 * Emits the category list, read with caching enabled, into the collecting flow. On an HTTP,
 * JSON-data or I/O error it logs the error and returns without emitting, so the flow ends empty.
 */
package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.category.Category
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import retrofit2.HttpException
import java.io.IOException

suspend fun FlowCollector<List<Category>>.emitMapCategories(repository: CategoriesRepository, crashReporter: CrashReporter) {
    try {
        val categories = repository.getCategories(useCache = true)
        emit(categories)
    } catch (throwable: HttpException) {
        crashReporter.report(throwable)
        Timber.e(throwable)
    } catch (throwable: JsonDataException) {
        crashReporter.report(throwable)
        Timber.e(throwable)
    } catch (throwable: IOException) {
        Timber.e(throwable)
    }
}
