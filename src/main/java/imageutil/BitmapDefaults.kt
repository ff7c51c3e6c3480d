package imageutil

import android.graphics.Bitmap
import android.os.Build

/** The image loader's default bitmap settings. */
object BitmapDefaults {
    /** Hardware bitmaps from API 26, ARGB_8888 before (as Coil's DEFAULT_BITMAP_CONFIG). */
    @JvmField
    val Config: Bitmap.Config =
        if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
}
