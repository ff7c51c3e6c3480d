/*
 * Renders map markers for MapClusterItem values. Groups of two or more items are drawn as one
 * badge showing their count, using an inflated bid-cell layout. Single items get a red dot when
 * selected and a green dot otherwise. One icon generator is built per renderer and reused for
 * every badge.
 */
package map

import android.content.Context
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import extensions.bitmapDescriptor
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.map.model.MapClusterItem

class ClusterRenderer(
    val context: Context, googleMap: GoogleMap, clusterManager: ClusterManager<MapClusterItem>
) : DefaultClusterRenderer<MapClusterItem>(context, googleMap, clusterManager) {

    /**
     * Cluster badges are drawn from adapter_bid_cell. setContentView puts only that cell in the
     * generator, and its amu_text view receives the text. A null background drops the default
     * bubble.
     */
    val iconGenerator = IconGenerator(context).apply {
        setBackground(null)
        setContentView(View.inflate(context, R.layout.adapter_bid_cell, null))
    }

    override fun getDescriptorForCluster(cluster: Cluster<MapClusterItem>): BitmapDescriptor {
        // The descriptor from the superclass is discarded; only the badge built below is returned.
        super.getDescriptorForCluster(cluster)

        // For example, a cluster holding 12 items is drawn with the text "12".
        val size = cluster.size.toString()
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(size))
    }

    override fun onBeforeClusterItemRendered(item: MapClusterItem, markerOptions: MarkerOptions) {
        // The icon is chosen per item from isSelected each time the item's marker is built.
        markerOptions.icon(
            context.bitmapDescriptor(if (item.isSelected) R.drawable.map_icon_dot_red else R.drawable.map_icon_dot_green)
        )
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapClusterItem>): Boolean {
        // Two items already form a badge, while a group of one is drawn as that item's own dot.
        return cluster.size > 1
    }
}
