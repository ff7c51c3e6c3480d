/*
 * Shows a list of map markers either on a map card or as a selectable list, switched by a two-way
 * toggle. The toggle listener does the switching: the left side clears the list and shows the map,
 * and the right side hides the map and fills mapController with one item per marker, flagging the
 * marker stored in mapController.payload. Marker taps on the map only record the payload. The item
 * callback on each list item also records it, selects that marker on the map and flips the toggle
 * back to the map.
 */
package com.brasario.components.ui.addressmap

import com.xwray.groupie.GroupieAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasario.components.R
import com.brasario.components.ui.toggle.ToggleComponent
import com.brasario.components.ui.toggle.ToggleSelection
import app.ui.binding.ComponentAddressMapBinding as AddressMapBinding
import app.listitems.ImageGalleryState
import app.map.MapMarker
import markeritems.MapMarkerItem
import uitext.FormattedResource
import uitext.LabelValue
import app.ui.layout.bindToLayout

class AddressMapComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var binding: AddressMapBinding
    /**
     * The item callback reads binding, so it must not run before init has assigned it. Each list
     * item is handed this callback as its on handler.
     */
    private val mapController: ImageGalleryState = ImageGalleryState().apply {
        item = { marker: MapMarker ->
            binding.toggle.select(ToggleSelection.LEFT, true)
            binding.map.selectedMarker = marker
            setAddressSelected(marker)
        }
    }
    /**
     * This list is read only when the right side is chosen. A new list set while the list is
     * showing appears only after the next switch to the list.
     */
    var markers: List<MapMarker> = emptyList()
    var onToggleChanged: (() -> Unit)? = null
    private val adapter = GroupieAdapter()

    init {
        bindToLayout<AddressMapBinding>(R.layout.component_address_map) {
            adapter.add(mapController)
            binding = it
            binding.recycler.adapter = adapter
            binding.toggle.init(
                FormattedResource(R.string.map),
                FormattedResource(R.string.list),
            )
            binding.toggle.setOnToggleListener { selection ->
                when (selection) {
                    ToggleSelection.LEFT -> {
                        mapController.reset()
                        binding.cardMap.visibility = View.VISIBLE
                    }
                    ToggleSelection.RIGHT -> {
                        binding.cardMap.visibility = View.GONE
                        // Selection is recomputed from payload on every switch. For example, if
                        // the map last picked marker B, B's item is built with selected = true and
                        // every other item with false.
                        mapController.setItems(markers.map { marker: MapMarker ->
                            MapMarkerItem(
                                marker = marker,
                                selected = marker == mapController.payload,
                                on = mapController.item
                            )
                        })
                    }
                }
                // This runs after either branch, so observers see the updated visibility and list
                // contents.
                onToggleChanged?.invoke()
            }
            binding.toggle.select(ToggleSelection.LEFT, false)
            binding.map.markerSelectedListener = { setAddressSelected(it) }
        }
    }

    private fun setAddressSelected(marker: MapMarker?) {
        mapController.payload = marker
    }

    fun setShowLocationClickListener(listener: () -> Unit) {
        binding.map.setShowLocationClickListener(listener)
    }
}

/** Shows the two labels of the map/list toggle, resolved against the toggle's context. */
private fun ToggleComponent.init(left: FormattedResource, right: FormattedResource) {
    state.leftLabel.value = LabelValue(context.getString(left.resId, *left.args))
    state.rightLabel.value = LabelValue(context.getString(right.resId, *right.args))
}

/** Empties the list half, as switching back to the map does. */
private fun ImageGalleryState.reset() = clear()
