package nl.brasario.auctionplatform.features.locationdialog.usecase

import com.brasario.models.others.location.Location
import java.io.IOException
import java.util.Date
import timber.log.Timber
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationRepository
import app.places.AutoCompleteCity
import retrofit2.HttpException

class LocationUseCases(private val repository: LocationRepository) {

    /**
     * Returns null only for HTTP and I/O failures. An IllegalStateException from missing response
     * data still reaches the caller.
     */
    suspend fun getLocationByPlaceId(placeId: String): Location? {
        return try {
            repository.getLocationByPlaceId(placeId)
        } catch (exception: HttpException) {
            Timber.e(exception)
            null
        } catch (exception: IOException) {
            Timber.e(exception)
            null
        }
    }

    /** The location of the place with [itemId]; null when it could not be fetched. */
    suspend fun getLocation(itemId: String): Location? = getLocationByPlaceId(itemId)

    /** Stores the chosen city [data] in the search history. */
    suspend operator fun invoke(data: AutoCompleteCity) = addCityToHistory(data)

    /**
     * Stamps each entry with the current time. Any insert failure is swallowed, and only an
     * exception thrown by clear() reaches the caller.
     */
    suspend fun addCityToHistory(city: AutoCompleteCity) {
        try {
            repository.database.setAutoCompleteData(
                AutoCompleteHistoryEntity(
                    placeId = city.placeId,
                    cityName = city.name,
                    lastModified = Date()
                )
            )
        } catch (throwable: Throwable) {
            // A failed insert clears the stored history.
            repository.database.clear()
        }
    }
}
