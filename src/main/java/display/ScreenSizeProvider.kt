/*
 * Reports a square size whose two sides both equal the display's larger pixel dimension; for
 * example, 1080 by 2340 gives 2340 by 2340. Equality and hashing depend only on the context.
 */
package display

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(val context: Context) : RegisterUserUseCase {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override suspend fun getSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        val max = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val pixels = PixelDimension(max)
        return Size(pixels, pixels)
    }
}
