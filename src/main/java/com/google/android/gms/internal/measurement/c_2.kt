package com.google.android.gms.internal.measurement

/**
 * The target of a rule run; b is its current state.
 */
class c_2(@JvmField var b: d_2 = d_2())
