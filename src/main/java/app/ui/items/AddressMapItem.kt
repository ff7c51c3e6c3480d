package app.ui.items

import android.view.View
import app.map.MapMarker
import app.ui.binding2.AddressMapItemBinding
import adapter.DiffItem
import com.brasario.components.ui.addressmap.AddressMapComponent
import itemmodel.BaseItemModel
import geo.AddressEntry
import geo.AddressLocation
import bindings.ViewHolder
import nl.brasario.auctionplatform.R

class AddressMapItem(
    private val content: List<AddressEntry>,
    private val onShowLocationClick: (() -> Unit)?,
    private val onToggleChanged: (() -> Unit)?,
    private val selectedAddress: AddressLocation?
) : BaseItemModel() {
    override fun getLayoutId(): Int = R.layout.item_address_map

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // Callbacks are not compared, so swapping only a callback does not rebind, and the
        // component keeps the earlier ones.
        return other is AddressMapItem &&
                other.content == content &&
                other.selectedAddress == selectedAddress
    }

    override fun isSameItem(other: DiffItem): Boolean {
        return other is AddressMapItem
    }

    override fun bind(viewBinding: ViewHolder, position: Int) {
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

    override fun createViewHolder(view: View): ViewHolder {
        // The layout root must be an AddressMapComponent, otherwise the cast throws.
        return AddressMapItemBinding.bind(view as AddressMapComponent)
    }
}
