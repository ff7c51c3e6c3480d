/*
 * Reads the device's last known location on the IO dispatcher, but only when location permission
 * is granted. It then reverse geocodes that location through the location repository into a
 * CategoryLocation. getCurrentLocation only delegates to fetchCategoryLocation, which builds on
 * fetchLocation. When a place is found and asked for, it is also stored in the autocomplete
 * history with the current time.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import android.content.Context
import android.location.Location
import app.location.LocationProvider
import app.permission.isLocationPermissionGranted
import coroutines.CoroutineDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withContext
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationRepository
import timber.log.Timber

/**
 * Fetch the current user's location
 */
class FetchUserLocationUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationProvider: LocationProvider,
    private val locationRepository: LocationRepository,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Fetch the user location
     */
    suspend fun fetchLocation(): Location? = withContext(dispatchers.ioDispatcher) {
        val isMissingPermission = !context.isLocationPermissionGranted()

        // Without permission no lookup is attempted, and the caller gets null just as when no
        // location is known.
        if (isMissingPermission) {
            return@withContext null
        }

        // A failed lookup is logged and becomes null instead of being thrown.
        locationProvider.lastKnownLocationAsync().getOrElse {
            Timber.e(it)
            null
        }
    }

    /** The current user's location, as [fetchCategoryLocation] gives it. */
    suspend fun getCurrentLocation(saveToHistory: Boolean): CategoryLocation? = fetchCategoryLocation(saveToHistory)

    /**
     * Reverse geocode the current user's location to a [CategoryLocation]
     *
     * @return [CategoryLocation] or null if no location is available
     */
    suspend fun fetchCategoryLocation(
        saveToHistory: Boolean,
    ): CategoryLocation? {
        // Without a location there is no result at all. A failed geocode below still returns the
        // coordinates.
        val location = fetchLocation() ?: return null
        val latitude = location.latitude
        val longitude = location.longitude

        // Any throwable from the geocoding call becomes null, so it cannot fail this method.
        val geoPlace = try {
            locationRepository.getGeoLocationPlaceName(latitude, longitude)
        } catch (t: Throwable) {
            null
        }

        // History is written only when requested and a place was found. A failed geocode writes
        // nothing.
        if (saveToHistory && geoPlace != null) {
            locationRepository.database.insert(
                AutoCompleteHistoryEntity(
                    placeId = geoPlace.placeId,
                    cityName = geoPlace.name,
                    lastModified = Date(),
                ),
            )
        }


        // name is null whenever the lookup failed or returned nothing.
        return CategoryLocation(
            latitude = latitude,
            longitude = longitude,
            name = geoPlace?.name,
        )
    }
}
