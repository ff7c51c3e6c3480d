/*
 * Shows a list of map markers, plus an optional highlighted marker, on a map with gestures turned
 * off, and moves the camera to fit them. showMarkers stores the data, then either redraws at once
 * on a ready map or asks for the map asynchronously. onMapReady then clears and redraws every
 * marker and calls updateCamera. Setting selectedMarker notifies markerSelectedListener, swaps
 * icons and info windows on drawn markers in the visible region, and re-centres the camera. The
 * markers list keeps the drawn Marker handles so that selection can restyle them.
 */
package com.brasario.components.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brasario.components.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.ui.binding.MapRowBinding
import app.map.MapInfoAdapter
import app.map.MapMarker
import app.map.MarkerClickListener
import extensions.bitmapDescriptor
import extensions.toMapsLatLng
import views.inflateBinding

class MapComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    OnMapReadyCallback {
    private lateinit var binding: MapRowBinding

    private val selectedMarkerIcon by lazy {
        context.bitmapDescriptor(R.drawable.ic_marker_selected)
    }

    private val unselectedMarkerIcon by lazy {
        context.bitmapDescriptor(R.drawable.ic_marker_unselected)
    }

    /**
     * Matching is by position, so any drawn marker at the selected marker's position gets the
     * selected icon. Markers outside the visible region keep their icon, and so do all markers
     * while no map is ready. The listener fires before restyling with the new value, null
     * included.
     */
    var selectedMarker: MapMarker? = null
        set(value) {
            field = value
            markerSelectedListener?.invoke(selectedMarker)

            markers.forEach { marker ->
                val region = googleMap?.projection?.visibleRegion

                if (region?.latLngBounds?.contains(marker.position) == true) {
                    if (selectedMarker?.position == marker.position) {
                        marker.setIcon(selectedMarkerIcon)
                        marker.showInfoWindow()
                    } else {
                        marker.setIcon(unselectedMarkerIcon)
                        marker.hideInfoWindow()
                    }
                }
            }

            updateCamera()
        }
    private var highlightedMarker: MapMarker? = null

    private var googleMap: GoogleMap? = null

    private lateinit var infoWindowAdapter: MapInfoAdapter

    var markerSelectedListener: ((MapMarker?) -> Unit)? = null

    /**
     * Filled only in onMapReady. The highlighted marker is drawn on the map but not added here, so
     * selection never restyles it.
     */
    private val markers: MutableList<Marker> = mutableListOf()

    var markerData: List<MapMarker> = emptyList()

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        inflateBinding<MapRowBinding>(this, R.layout.component_map) {
            binding = it

            it.image.clipToOutline = true

            // Force initialization of map view
            binding.map.onCreate(null)

            infoWindowAdapter = MapInfoAdapter(LayoutInflater.from(context))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        map.run {
            setInfoWindowAdapter(infoWindowAdapter)

            setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.standard_map_style))
            uiSettings.setMapToolbarEnabled(false)
            uiSettings.setAllGesturesEnabled(false)
            setOnMapClickListener { }
            setOnMarkerClickListener(MarkerClickListener(this@MapComponent))

            // A second listener of the same class hears when an info window closes
            setOnInfoWindowCloseListener(MarkerClickListener(this@MapComponent))
        }

        googleMap?.run {
            // clear() removes every marker from the map, and markers.clear() drops the stale
            // handles, so repeated showMarkers calls do not stack duplicate markers.
            clear()

            markers.clear()

            markerData.forEach { marker ->
                val markerOptions = MarkerOptions()
                    .position(marker.location.toMapsLatLng())
                    .title(marker.title)
                    .snippet(marker.snippet)
                    .icon(unselectedMarkerIcon)

                // addMarker can return null, and only the markers it returns are kept for later
                // restyling.
                addMarker(markerOptions)?.also { markers.add(it) }
            }

            highlightedMarker?.also { marker ->
                val markerOptions = MarkerOptions()
                    .position(marker.location.toMapsLatLng())

                addMarker(
                    markerOptions.icon(context.bitmapDescriptor(R.drawable.ic_marker_maybe))
                )
            }
        }

        updateCamera()
    }

    private fun updateCamera() {
        // The selectedMarker setter also calls this, so a selection made before the map is ready
        // only stores the value and notifies the listener.
        if (googleMap == null) return

        val markersOnScreen = markerData
            .plus(listOfNotNull(highlightedMarker))

        // With a selection, the camera centres on it at zoom 10. With no selection and exactly one
        // marker counting the highlight, it centres on that marker at zoom 10. With two or more,
        // it fits their bounds with map_padding. With none, the camera stays where it is.
        if (selectedMarker != null) {
            googleMap!!.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(selectedMarker!!.location.toMapsLatLng())
                        .zoom(10f)
                        .build()
                )
            )
        } else if (markersOnScreen.size == 1) {
            googleMap!!.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(markersOnScreen[0].location.toMapsLatLng())
                        .zoom(10f)
                        .build()
                )
            )
        } else if (markersOnScreen.size >= 2) {
            // The bounds start as the single point of the first marker and grow as each point is
            // included. The first point is included again, which leaves the box unchanged.
            var bounds = LatLngBounds(
                markersOnScreen[0].location.toMapsLatLng(),
                markersOnScreen[0].location.toMapsLatLng()
            )

            markersOnScreen.forEach { bounds = bounds.including(it.location.toMapsLatLng()) }

            googleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    context.resources.getDimensionPixelSize(R.dimen.map_padding)
                )
            )
        }
    }

    fun showMarkers(mapMarkers: List<MapMarker>, marker: MapMarker?) {
        // Both fields are set before redrawing, because onMapReady() reads them. A ready map is redrawn at
        // once. Otherwise onMapReady() runs when the async callback delivers the map.
        highlightedMarker = marker
        setMarkers(mapMarkers)

        googleMap
            ?.also { onMapReady(it) }
            ?: binding.map.getMapAsync(this)
    }

    private fun setMarkers(value: List<MapMarker>) {
        // The info window adapter gets the same list as markerData, so info windows and drawn
        // markers come from one source.
        infoWindowAdapter.markers = value
        markerData = value
    }

    fun setShowLocationClickListener(listener: () -> Unit) {
        binding.image.setOnClickListener { listener() }
    }
}
