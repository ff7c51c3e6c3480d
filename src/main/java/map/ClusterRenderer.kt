package map

import C9.ClusterManager
import C9.MarkerCluster
import E5.vectorToBitmapDescriptor
import E9.MapClusterState
import Qa.ExpandableBidLayoutBinding
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.RotationLayout
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.map.model.MapClusterItem

class ClusterRenderer(
    val context: Context, googleMap: C1_2, clusterManager: ClusterManager
) : MapClusterState(context, googleMap, clusterManager) {

    /**
     * Cluster badges are drawn from adapter_bid_cell. The RotationLayout is emptied so only that
     * cell is drawn, and its amount view receives the text. A null background drops the default
     * bubble.
     */
    val iconGenerator = ExpandableBidLayoutBinding(context).apply {
        setBackground(null)
        val view = View.inflate(context, R.layout.adapter_bid_cell, null)
        val layout = rotationLayout as RotationLayout
        layout.removeAllViews()
        layout.addView(view)
        val amount = layout.findViewById<View>(R.id.amount)
        textView = amount as? TextView
    }

    override fun getClusterIcon(cluster: MarkerCluster): BitmapDescriptor {
        // The result of super is discarded; the returned icon always comes from iconGenerator.
        super.getClusterIcon(cluster)

        // The label is the item count, so a cluster of 12 shows "12".
        val size = cluster.size.toString()
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(size))
    }

    override fun onBeforeItemRendered(item: MapClusterItem, markerOptions: MarkerOptions) {
        // Selected items get the red dot and all others the green one.
        markerOptions.icon(
            context.vectorToBitmapDescriptor(if (item.isSelected) R.drawable.map_icon_dot_red else R.drawable.map_icon_dot_green)
        )
        super.onBeforeItemRendered(item, markerOptions)
    }

    override fun shouldRenderAsCluster(cluster: MarkerCluster): Boolean {
        // Only groups of two or more collapse into a cluster; a single item is drawn as its own
        // marker.
        return cluster.size > 1
    }
}
