package nl.brasario.auctionplatform.features.map.model

import com.google.android.gms.maps.model.LatLng

data class MapClusterItem(
    val location: LatLng,
    val lotId: String,
    val isSelected: Boolean = false,
) {
    /**
     * Position comes from location. Title and snippet are always null.
     */
    fun getPosition(): LatLng = location
    fun getTitle(): String? = null
    fun getSnippet(): String? = null
}
