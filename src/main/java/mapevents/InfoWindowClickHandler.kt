/*
 * Told which marker's info window the user tapped; it returns nothing.
 */
package mapevents

import com.google.android.gms.maps.model.Marker

interface InfoWindowClickHandler {
    fun onInfoWindowClick(marker: Marker)
}
