package nl.brasario.auctionplatform.features.home.usecase

import com.squareup.moshi.JsonDataException
import diagnostics.LogSession
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import retrofit2.HttpException
import crashreporting.CrashReporter
import java.io.IOException

internal suspend inline fun FlowCollector<List<Category>>.collectHomeCategories(
    categories: CategoriesRepository,
    crashReporter: CrashReporter,
) {
    // On any caught failure nothing is emitted, and the collector finishes without a value.
    try {
        emit(categories.getCategories2(true))
    } catch (httpEx: HttpException) {
        crashReporter.report(httpEx)
        logproto.reset(LogSession)
    } catch (jsonExc: JsonDataException) {
        crashReporter.report(jsonExc)
        logproto.reset(LogSession)
    } catch (ioExc: IOException) {
        logproto.reset(LogSession)
    }
}
