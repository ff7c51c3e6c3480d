/*
 * Holds a GeoPoint with optional title and snippet; position is the LatLng that marker lookups
 * compare.
 */
package app.map

import location.GeoPoint
import com.google.android.gms.maps.model.LatLng

data class MapMarker(val location: GeoPoint, val title: String?, val snippet: String?) {
    val position = LatLng(location.latitude, location.longitude)

    override fun toString(): String = "Marker(location=$location, title=$title, snippet=$snippet)"
}
