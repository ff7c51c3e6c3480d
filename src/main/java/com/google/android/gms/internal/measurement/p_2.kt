package com.google.android.gms.internal.measurement

import common.ScopeFrame

/**
 * A callable rule: runs in a scope with argument values and gives a value back.
 */
fun interface p_2 {
    fun a(frame: ScopeFrame, args: List<o_2>): o_2?
}
