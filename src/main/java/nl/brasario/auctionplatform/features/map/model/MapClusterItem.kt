package nl.brasario.auctionplatform.features.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MapClusterItem(
    val location: LatLng,
    val lotId: String,
    val isSelected: Boolean = false,
) : ClusterItem {
    /**
     * Position comes from location. Title, snippet and z-index are always null.
     */
    override fun getPosition(): LatLng = location
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
