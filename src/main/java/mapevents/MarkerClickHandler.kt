package mapevents

import com.google.android.gms.maps.model.Marker

/** Returns true when it handled the click, so the map's default handling is skipped. */
interface MarkerClickHandler {
    fun onMarkerClick(marker: Marker): Boolean
}
