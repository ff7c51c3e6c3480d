package common

import com.google.android.gms.internal.measurement.o_2
import options.PrimaryOptions
import options.SecondaryOptions
import registry.RegistryIndex

/**
 * A scope of named values with an optional parent: lookups go up through the parents, and
 * assignments land in this frame. A registry frame also carries the options and the index of
 * what is registered in it.
 */
class ScopeFrame(val parent: ScopeFrame? = null) {
    private val values = HashMap<String, o_2>()

    @JvmField
    var primaryOptions: PrimaryOptions? = null

    @JvmField
    var secondaryOptions: SecondaryOptions? = null

    @JvmField
    var index: RegistryIndex? = null

    @JvmField
    var entries: MutableMap<Any?, Any?>? = null

    fun createChild(): ScopeFrame = ScopeFrame(this)

    fun assign(name: String, value: o_2) {
        values[name] = value
    }

    fun lookup(name: String): o_2? = values[name] ?: parent?.lookup(name)
}
