package nl.brasario.auctionplatform.features.map

import android.graphics.Point
import android.os.IInterface
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy

/**
 * Test helper: Play services' map view draws in the Play services app, which a Robolectric run does not have, so its
 * map never becomes ready. This stands in for the map view's side of the library's own [GoogleMap]: it shows
 * [visible], keeps the markers added and the listeners set, and lets a test move the camera and tap a marker as the
 * map view reports them. The map view's interfaces go by their shrunk names in play-services-maps 19.0.0 (zzp camera
 * idle, zzav marker click, zzan map click, zzah marker).
 */
class FakeMapView(var visible: LatLngBounds) {
    /** A marker on the map: its position and whether it was removed. */
    class FakeMarker(var position: LatLng) {
        var removed = false
        // No tag: a wrapped null (Kotlin does not let wrap take one).
        var tag = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) as IObjectWrapper
        lateinit var delegate: zzah
    }

    val markers = mutableListOf<FakeMarker>()
    private val listeners = HashMap<String, Any?>()

    val map = GoogleMap(fake(IGoogleMapDelegate::class.java) { name, args ->
        when {
            name == "getProjection" -> fake(IProjectionDelegate::class.java) { n, _ ->
                when (n) {
                    "getVisibleRegion" -> visible.let { VisibleRegion(LatLng(it.southwest.latitude, it.southwest.longitude), LatLng(it.southwest.latitude, it.northeast.longitude), LatLng(it.northeast.latitude, it.southwest.longitude), it.northeast, it) }
                    "toScreenLocation" -> ObjectWrapper.wrap(Point(0, 0))
                    "fromScreenLocation" -> visible.center
                    else -> Unset
                }
            }
            name == "getCameraPosition" -> CameraPosition(visible.center, 20f, 0f, 0f)
            name == "addMarker" -> addMarker((args[0] as MarkerOptions).position)
            name.startsWith("setOn") -> listeners.put(name, args[0]).let { null }
            else -> Unset
        }
    })

    init {
        BitmapDescriptorFactory.zza(fake(zzi::class.java) { _, _ -> Unset })
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { _, _ -> Unset })
    }

    /** The markers shown at [position]. */
    fun markersAt(position: LatLng) = markers.filter { !it.removed && it.position == position }

    /** The camera stopped moving over [bounds], as after the user panned there. */
    fun cameraIdleOver(bounds: LatLngBounds) {
        visible = bounds
        (listeners["setOnCameraIdleListener"] as zzp).zzb()
    }

    /** A tap on [marker]. */
    fun tap(marker: FakeMarker) {
        (listeners["setOnMarkerClickListener"] as zzav).zzb(marker.delegate)
    }

    /** A tap on the map at [position], beside the markers. */
    fun tapMap(position: LatLng) {
        (listeners["setOnMapClickListener"] as zzan).zzb(position)
    }

    /** A new marker; it answers as a map view's marker does: equal only to itself, its position and tag as last set. */
    private fun addMarker(position: LatLng): zzah {
        val marker = FakeMarker(position).also { markers += it }
        marker.delegate = fake(zzah::class.java) { name, args ->
            when (name) {
                "zzE" -> args[0] === marker.delegate
                "zzg" -> System.identityHashCode(marker)
                "zzj" -> marker.position
                "zzw" -> { marker.position = args[0] as LatLng; null }
                "zzi" -> marker.tag
                "zzz" -> { marker.tag = args[0] as IObjectWrapper; null }
                "zzo" -> { marker.removed = true; null }
                "zzk" -> "m${markers.indexOf(marker)}"
                else -> Unset
            }
        }
        return marker.delegate
    }

    private object Unset

    /** Each of Play services' objects here answers with [answer], or a plain value where that gives [Unset]. */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        val a = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) objectMethod(self, method.name, a)
        else answer(method.name, a).let { if (it === Unset) default(method.returnType) else it }
    })

    private fun objectMethod(self: Any, name: String, args: Array<Any?>): Any = when (name) {
        "equals" -> self === args[0]
        "hashCode" -> System.identityHashCode(self)
        else -> "FakeMapView"
    }

    private fun default(type: Class<*>): Any? = when {
        type == Boolean::class.javaPrimitiveType -> false
        type == Int::class.javaPrimitiveType -> 0
        type == Float::class.javaPrimitiveType -> 0f
        type == Double::class.javaPrimitiveType -> 0.0
        type == Long::class.javaPrimitiveType -> 0L
        type == String::class.java -> ""
        type == IObjectWrapper::class.java -> ObjectWrapper.wrap(Any())
        type.isInterface && IInterface::class.java.isAssignableFrom(type) -> fake(type) { _, _ -> Unset }
        else -> null
    }
}
