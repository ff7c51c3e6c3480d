package app.map

import com.brasario.components.ui.map.MapComponent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerClickListener(val mapComponent: MapComponent) :
    GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowCloseListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        //set selected marker data
        mapComponent.markerData.find { marker.position == it.position }?.also {
            mapComponent.selectedMarker = it
            mapComponent.markerSelectedListener?.invoke(it)
        }
        // Consumes every click, including unmatched ones, so the map's default click handling
        // never runs.
        return true
    }

    /**
     * Closing the selected marker's info window (a tap on the map) clears the selection. Windows
     * that the selection itself closes belong to other markers and change nothing.
     */
    override fun onInfoWindowClose(marker: Marker) {
        if (mapComponent.selectedMarker?.position == marker.position) {
            mapComponent.selectedMarker = null
        }
    }
}
