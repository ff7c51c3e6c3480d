package com.google.android.gms.internal.measurement

/**
 * A number value of the rule interpreter.
 */
class h_2(@JvmField val a: Double) : o_2 {
    override fun toString(): String = a.toString()
}
