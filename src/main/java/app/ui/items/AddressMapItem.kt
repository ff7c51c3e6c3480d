package app.ui.items

import android.view.View
import app.map.MapMarker
import app.ui.binding2.AddressMapItemBinding
import com.xwray.groupie.Item
import com.brasario.components.ui.addressmap.AddressMapComponent
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import geo.AddressEntry
import geo.AddressLocation
import nl.brasario.auctionplatform.R

class AddressMapItem(
    private val content: List<AddressEntry>,
    private val onShowLocationClick: (() -> Unit)?,
    private val onToggleChanged: (() -> Unit)?,
    private val selectedAddress: AddressLocation?
) : BaseItemModel<ViewBinding>() {
    override fun getLayout(): Int = R.layout.item_address_map

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Callbacks are not compared, so swapping only a callback does not rebind, and the
        // component keeps the earlier ones.
        return other is AddressMapItem &&
                other.content == content &&
                other.selectedAddress == selectedAddress
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is AddressMapItem
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as AddressMapItemBinding

        val markers = content.map { MapMarker(it.location, it.title, it.snippet) }
        val originMarker = selectedAddress?.let { MapMarker(it, null, null) }
        val onToggleChanged = onToggleChanged
        binding.component.apply {
            setOnToggleChanged(onToggleChanged)
            // Here this is the component, so binding and markers are its own members, not the
            // item's binding.
            this.binding.mapView.setMarkers(markers, originMarker)
            this.markers = markers
            setShowLocationClickListener(onShowLocationClick)
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // The layout root must be an AddressMapComponent, otherwise the cast throws.
        return AddressMapItemBinding.bind(view as AddressMapComponent)
    }
}
