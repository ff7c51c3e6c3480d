package com.google.android.gms.internal.measurement

import common.ScopeFrame

/**
 * Binds a value in a new scope and hands the scope back.
 */
interface C_2 {
    fun j(value: o_2): ScopeFrame
}
