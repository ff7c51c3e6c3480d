package com.google.android.gms.internal.measurement

/**
 * The values a rule run works on; cloned before a branch runs so that its changes can be undone.
 */
class d_2 : Cloneable {
    @JvmField
    var values: HashMap<String, Any?> = HashMap()

    public override fun clone(): Any {
        val copy = super.clone() as d_2
        copy.values = HashMap(values)
        return copy
    }
}
