package app.ui.items

import android.view.View
import app.map.MapMarker
import app.ui.binding2.AddressMapItemBinding
import com.xwray.groupie.Item
import com.brasario.components.ui.addressmap.AddressMapComponent
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.map.MapMarker as AddressEntry
import location.GeoPoint as AddressLocation
import com.brasario.components.ui.toggle.ToggleSelection
import maps.MapConfig
import nl.brasario.auctionplatform.R

class AddressMapItem(
    private val content: List<AddressEntry>,
    private val onShowLocationClick: (() -> Unit)?,
    private val onToggleChanged: (() -> Unit)?,
    private val selectedAddress: AddressLocation?
) : BaseItemModel<ViewBinding>() {
    /** Hears what the map is left at after each switch between map and list, if anyone asked. */
    private var onConfigChanged: ((MapConfig) -> Unit)? = null

    /** Where a rebuilt map opens: the map or list half and the marker picked last. */
    private var mapConfig: MapConfig? = null

    /**
     * The form the auction information section builds: [updateMarkers] runs on the map's
     * show-location button, [updateData] hears what the map is left at after each switch between
     * map and list, and [mapConfig], the state it handed back last, is where the map opens.
     */
    constructor(
        data: List<MapMarker>,
        updateData: (MapConfig) -> Unit,
        updateMarkers: () -> Unit,
        mapConfig: MapConfig?,
    ) : this(data, updateMarkers, null, mapConfig?.selectedMarker?.location) {
        this.onConfigChanged = updateData
        this.mapConfig = mapConfig
    }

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
            this.onToggleChanged = onToggleChanged
            // Here this is the component, so binding and markers are its own members, not the
            // item's binding.
            this.binding.map.showMarkers(markers, originMarker)
            this.markers = markers
            onShowLocationClick?.let { setShowLocationClickListener(it) }
        }
        onConfigChanged?.let { listener ->
            val component = binding.component
            component.onToggleChanged = {
                onToggleChanged?.invoke()
                listener(
                    MapConfig(
                        component.binding.toggle.state.selection.value ?: ToggleSelection.LEFT,
                        component.binding.map.selectedMarker,
                    )
                )
            }
            mapConfig?.let { component.binding.toggle.select(it.selection, false) }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // The layout root must be an AddressMapComponent, otherwise the cast throws.
        return AddressMapItemBinding.bind(view as AddressMapComponent)
    }
}
