package com.google.android.gms.internal.measurement

/**
 * A value of the measurement rule interpreter.
 */
interface o_2
