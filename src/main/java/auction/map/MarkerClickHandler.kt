/*
 * When a marker is tapped, looks up the item bound to that marker and passes its position to the
 * auction fragment's view model. It does nothing when there is no auction holder, always returns
 * false, and ignores info-window clicks.
 */
package auction.map

import com.google.android.gms.maps.model.Marker
import maps.InfoWindowClickListener
import maps.InfoWindowLongClickListener
import maps.MarkerClickListener
import nl.brasario.auctionplatform.features.map.model.MapClusterItem

class MarkerClickHandler(val state: MapClusterState): MarkerClickListener, InfoWindowClickListener, InfoWindowLongClickListener {
  override fun onMarkerClick(marker: Marker): Boolean {
    state.auctionHolder?.let { holder ->
      val markerItem = state.itemMarkers.markers[marker]
      holder.fragment.viewModel.onMarkerSelected((markerItem as MapClusterItem).position)
    }
    return false
  }

  override fun onInfoWindowClick(marker: Marker) {}
  override fun onInfoWindowLongClick(marker: Marker) {}
}
