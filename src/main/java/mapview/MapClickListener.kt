package mapview

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import nl.brasario.auctionplatform.features.map.model.MapClusterItem
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment

/**
 * The auctions map's taps and insets: a cluster zooms in on its auctions, an auction marker
 * selects that auction, a tap on the map clears the selection, and the screen keeps clear of the
 * status bar.
 */
class MapClickListener(private val fragment: AuctionsMapFragment) :
    OnApplyWindowInsetsListener,
    ClusterManager.OnClusterClickListener<MapClusterItem>,
    ClusterManager.OnClusterItemClickListener<MapClusterItem>,
    GoogleMap.OnMapClickListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(view.paddingLeft, statusBar.top, view.paddingRight, view.paddingBottom)
        return insets
    }

    override fun onClusterClick(cluster: Cluster<MapClusterItem>): Boolean {
        val bounds = LatLngBounds.builder()
        cluster.items.forEach { bounds.include(it.position) }
        fragment.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
        return true
    }

    override fun onClusterItemClick(item: MapClusterItem): Boolean {
        fragment.viewModel.selectAuction(item.position)
        return true
    }

    override fun onMapClick(position: LatLng) {
        fragment.clearSelection()
    }
}
