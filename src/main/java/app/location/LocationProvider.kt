package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * Gives the device's last known location from the system's location providers.
 */
class LocationProvider(private val context: Context) {

    /**
     * The most recent fix among the enabled providers, or null when none has one. The caller checks
     * the location permission first; a SecurityException and other failures end up in the Result.
     */
    @SuppressLint("MissingPermission")
    fun lastKnownLocationAsync(): Result<Location?> = runCatching {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.getProviders(true)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
    }
}
