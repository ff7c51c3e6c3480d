/*
 * Turns the newest entry in the city search history into a location. It takes the history flow's
 * first emission and that list's first city, then looks up the city's coordinates by its place id.
 * It returns null when there is no history entry.
 */
package nl.brasario.auctionplatform.features.inyourarea.usecase

import kotlinx.coroutines.flow.first
import logging.LogHolder.logger as Logger
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationRepository

class GetLastKnownCityUseCase(private val repository: LocationRepository) {
    /** The location of the most recent city in the search history, as [invoke] gives it. */
    suspend fun getLastKnownCity(): CategoryLocation? = invoke()

    suspend operator fun invoke(): CategoryLocation? {
        // A failure while reading the history is logged and treated like an empty history, so the
        // caller gets null instead of an exception.
        val city = runCatching {
            repository.getAutoCompleteCityHistory().first()?.firstOrNull()
        }.getOrElse {
            Logger.logError()
            null
        } ?: return null
        // This lookup is outside runCatching, so any failure here reaches the caller.
        val location = repository.getLocationByPlaceId(city.placeId)
        return CategoryLocation(location.latitude, location.longitude, city.name)
    }
}
