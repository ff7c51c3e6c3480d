package geometry

import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Reads a size packed into one long: the width in the upper 32 bits and the height in the lower
 * 32 bits, each as the raw bits of a float.
 */
object SizeValues {
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xffffffffL).toInt())

    /** The shorter side of the packed size, ignoring the sign of each side. */
    @JvmStatic
    fun minDimension(size: Long): Float = min(width(size).absoluteValue, height(size).absoluteValue)
}
