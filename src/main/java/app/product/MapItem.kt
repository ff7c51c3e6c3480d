/*
 * A list row showing a map with a primary marker, an optional secondary marker and a show-location
 * click handler. In diffing, any two MapItems count as the same row, which is redrawn only when
 * either location differs by equality. bind builds MapMarkers from the non-null points and passes
 * them to the map component.
 */
package app.product

import android.view.View
import android.widget.LinearLayout
import app.map.MapMarker
import app.ui.binding2.MapHolder
import com.brasario.components.ui.map.MapComponent
import location.GeoPoint
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

class MapItem(
    private val location: GeoPoint?,
    private val onClickShowLocation: () -> Unit,
    private val secondaryLocation: GeoPoint?
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_map
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is MapItem && other.location == location && other.secondaryLocation == secondaryLocation
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        // Any MapItem matches any other as the same item. Only hasSameContentAs's location comparison signals
        // that content changed.
        return other is MapItem
    }

    override fun bind(holder: androidx.viewbinding.ViewBinding, index: Int) {
        (holder as MapHolder).run {
            // A secondary marker is added only for a non-null secondaryLocation, and the primary
            // marker only for a non-null location.
            val secondaryMarker = secondaryLocation?.let { MapMarker(it, null, null) }
            // With a null location the primary list is empty, but showMarkers still runs and gets
            // the secondary marker, or null.
            mapView.showMarkers(listOfNotNull(location?.let { MapMarker(it, null, null) }), secondaryMarker)
            mapView.setShowLocationClickListener(onClickShowLocation)
        }
    }

    override fun initializeViewBinding(view: View): androidx.viewbinding.ViewBinding {
        // A missing map component child throws NullPointerException naming the resource, and the
        // root must be a LinearLayout for the cast to succeed.
        val component = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428373) as MapComponent?
        if (component == null) {
            val resourceName = view.resources.getResourceName(2131428373)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return MapHolder(view as LinearLayout, component)
    }
}
