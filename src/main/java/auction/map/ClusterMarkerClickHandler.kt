/*
 * When a cluster marker is tapped, looks up the cluster bound to that marker, clears the
 * fragment's selection and collapses its sheet. It then builds bounds that include every item
 * location in the cluster and passes a bounds camera update to the map's B. It returns true only
 * when the cluster has items, and false when there is no cluster holder or the cluster is empty.
 * Info-window clicks and long clicks do nothing.
 */
package auction.map

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import maps.CameraUpdates
import maps.InfoWindowClickListener
import maps.InfoWindowLongClickListener
import maps.MarkerClickListener
import nl.brasario.auctionplatform.R

/**
 * Focuses the map camera on the locations of all items inside the tapped cluster marker.
 */
class ClusterMarkerClickHandler(
    private val state: MapClusterState
) : InfoWindowLongClickListener, MarkerClickListener, InfoWindowClickListener {
  override fun onMarkerClick(marker: Marker): Boolean {
    state.clusterHolder?.let { holder ->
      val cluster = state.clusterMarkers.markers[marker]

      val fragment = holder.fragment
      fragment.clearSelection()
      fragment.setSheetExpanded(false)

      val markerItems = cluster.items.toList()
      if (markerItems.isNotEmpty()) {
        val positions = markerItems.map { it.location }
        val boundsBuilder = LatLngBounds.builder()
        positions.forEach { boundsBuilder.include(it) }
        // The padding is the spacing_64 dimension, converted to pixels.
        val cu = CameraUpdates.newLatLngBoundsUpdate(
          boundsBuilder.build(),
          fragment.requireContext().resources.getDimensionPixelSize(R.dimen.spacing_64)
        )
        fragment.map.B(cu)
        return true
      }
    }
    return false
  }

  override fun onInfoWindowClick(marker: Marker) {

  }

  override fun onInfoWindowLongClick(marker: Marker) {

  }
}
