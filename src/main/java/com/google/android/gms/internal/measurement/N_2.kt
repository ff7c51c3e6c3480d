package com.google.android.gms.internal.measurement

/**
 * Number conversions of the rule interpreter.
 */
object N_2 {
    /** A number as an int, truncated toward zero; NaN gives 0. */
    @JvmStatic
    fun v(a: Double): Int = if (a.isNaN()) 0 else a.toInt()
}
