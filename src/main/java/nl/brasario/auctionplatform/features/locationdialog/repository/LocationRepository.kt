/*
 * Maps location API responses to app models and reads the autocomplete history from the DAO. The
 * three network methods call error() when a needed part of the response is null, which throws
 * IllegalStateException. They catch nothing, so exceptions from the API calls reach the use cases.
 */
package nl.brasario.auctionplatform.features.locationdialog.repository

import autocomplete.AutoCompleteHistoryDao
import com.brasario.models.others.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.places.AutoCompleteCity
import app.places.Place

class LocationRepository(
    val database: AutoCompleteHistoryDao,
    private val api: LocationApiService
) {
    suspend fun getAutoCompleteCity(input: String, components: String): List<AutoCompleteCity> {
        val response = api.getAutoCompleteCity(input, components)
        // Null data or null predictions throws, but an empty predictions list returns an empty
        // list.
        return response.data?.predictions?.map {
            AutoCompleteCity(it.placeId, it.description)
        }
            ?: error("Expected data was null")
    }

    // Only the five most recently used entries are loaded.
    fun getAutoCompleteCityHistory(): Flow<List<AutoCompleteCity>> {
        // The DAO is read only when the flow is collected, and the flow emits a single list.
        return flow { emit(database.history().take(5)) }.map { entities ->
            entities.map { AutoCompleteCity(it.placeId, it.cityName) }
        }
    }

    suspend fun getGeoLocationPlaceName(lat: Double, lng: Double): Place {
        val response = api.getPlaceNameByGeoCode(lat, lng)
        val data = response.data ?: error("Expected data was null")

        return Place(data.placeId, data.formattedAddress)
    }

    suspend fun getLocationByPlaceId(placeId: String): Location {
        val response = api.getLocationByPlaceId(placeId)

        // Only the first geocode result is used, and Location is built with lng before lat.
        return response.data?.results?.firstOrNull()?.geometry?.location?.run {
            Location(lng, lat)
        } ?: error("Expected data was null")
    }
}
