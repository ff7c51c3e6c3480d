package com.google.android.gms.internal.measurement

/**
 * A run target passed to a rule as a value.
 */
class P2_2(@JvmField val a: c_2) : o_2
