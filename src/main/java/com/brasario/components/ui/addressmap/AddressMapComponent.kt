package com.brasario.components.ui.addressmap

import adapters.CompositeAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasario.components.R
import com.brasario.components.ui.toggle.ToggleSelection
import databinding.AddressMapBinding
import app.listitems.ImageGalleryState
import app.map.MapMarker
import markeritems.MapMarkerItem
import uitext.FormattedResource
import viewbinding.bind

class AddressMapComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: AddressMapBinding
    /**
     * Picking a marker from the list switches back to the map, selects it there and stores it as
     * the payload used to mark list items as selected.
     */
    private val mapController: ImageGalleryState = ImageGalleryState().apply {
        item = { marker: MapMarker ->
            binding.toggle.select(ToggleSelection.LEFT, true)
            binding.map.setSelectedMarker(marker)
            setAddressSelected(marker)
        }
    }
    private var markers: List<MapMarker> = emptyList()
    var onToggleChanged: (() -> Unit)? = null
    private val adapter = CompositeAdapter()

    init {
        // The item callback reads the lateinit binding, so it must not run before this block
        // assigns it.
        bind<AddressMapBinding>(R.layout.component_address_map) {
            adapter.addAdapter(mapController)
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
                        // The list is rebuilt on every switch to the list, so the selected flag
                        // reflects the payload at that moment.
                        mapController.setItems(markers.map { marker: MapMarker ->
                            MapMarkerItem(
                                marker = marker,
                                selected = marker == mapController.payload,
                                on = mapController.item
                            )
                        })
                    }
                }
                // Runs after either branch, once the map or list state is updated.
                onToggleChanged?.invoke()
            }
            binding.toggle.select(ToggleSelection.LEFT, false)
            // A tap on a map marker only updates the payload. The toggle stays where it is.
            binding.map.setMarkerSelectedListener { setAddressSelected(it) }
        }
    }

    private fun setAddressSelected(marker: MapMarker?) {
        mapController.payload = marker
    }

    fun setShowLocationClickListener(listener: () -> Unit) {
        binding.map.setShowLocationClickListener(listener)
    }
}
