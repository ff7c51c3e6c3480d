package com.google.android.gms.internal.measurement

/**
 * A store of sources and their entries.
 */
class C1_2 {
    @JvmField
    val c: MutableMap<Any?, Any?> = HashMap()
}
