package units

/** Dp values as plain floats. */
object DpUtils {
    /** Whether two dp values are equal, as Float.compare counts it (NaN equals NaN, 0 differs from -0). */
    @JvmStatic
    fun equalsDp(dp: Float, other: Float): Boolean = dp.compareTo(other) == 0
}
