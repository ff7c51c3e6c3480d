/*
 * Decides what the city search shows. A null or empty query returns the stored history, or Idle
 * when there is none. Any other text goes to the autocomplete API with the components filter
 * country:nl. HTTP and IO failures are logged and become Error.
 */
package nl.brasario.auctionplatform.features.locationdialog.usecase

import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationRepository
import java.io.IOException
import retrofit2.HttpException

class GetAutoCompleteCityUseCase(private val repository: LocationRepository) {

    suspend fun searchCities(query: String?): SearchQueryResult {
        return try {
            if (query.isNullOrEmpty()) {
                // firstOrNull yields null if the flow emits nothing, and that falls back to an
                // empty list.
                val history = repository.getAutoCompleteCityHistory().firstOrNull() ?: emptyList()

                if (history.isNotEmpty())
                    SearchQueryResult.History(history)
                else
                    SearchQueryResult.Idle
            } else {
                val results = repository.getAutoCompleteCity(query, "country:nl")

                // Success keeps the query along with the results, and a query with no predictions
                // gives Empty rather than Error.
                if (results.isNotEmpty())
                    SearchQueryResult.Success(results, query)
                else
                    SearchQueryResult.Empty
            }
        } catch (exception: HttpException) {
            Timber.e(exception)
            SearchQueryResult.Error
        } catch (exception: IOException) {
            Timber.e(exception)
            SearchQueryResult.Error
        }
    }
}
