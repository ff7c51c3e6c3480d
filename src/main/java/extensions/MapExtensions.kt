/*
 * Google Maps helpers: one draws a drawable into a marker icon, and the other converts the app's
 * GeoPoint to a Maps LatLng.
 */
package extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import location.GeoPoint

/**
 * A map marker icon drawn from a drawable resource (vector drawables included) at its intrinsic
 * size.
 */
fun Context.bitmapDescriptor(@DrawableRes drawableRes: Int): BitmapDescriptor {
    val drawable = requireNotNull(AppCompatResources.getDrawable(this, drawableRes)) {
        "No drawable for resource $drawableRes"
    }
    // A drawable without an intrinsic size reports -1, which createBitmap rejects;
    // coerceAtLeast(1) gives it a one-pixel side instead.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    // A drawable draws only within its bounds, so these make it fill the whole bitmap.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun GeoPoint.toMapsLatLng(): LatLng = LatLng(latitude, longitude)
