/*
 * Told which marker's info window has just closed; it returns nothing.
 */
package mapevents

import com.google.android.gms.maps.model.Marker

interface InfoWindowCloseHandler {
    fun onInfoWindowClose(marker: Marker)
}
