package mapevents

import android.view.View
import com.google.android.gms.maps.model.Marker

/**
 * Supplies the contents of a marker's info window (null for the default window) and hears when
 * a marker is removed.
 */
interface InfoContentsProvider {
    fun getInfoContents(marker: Marker): View?

    fun onMarkerRemoved(marker: Marker)
}
