package variants

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.ConcurrentHashMap

/**
 * Kind 28 creates a ConcurrentHashMap and kind 29 a LinkedTreeMap (string keys, insertion
 * order). Other kinds serve as keys (an API's client key, a converter slot) and create nothing.
 */
class TaggedSupplier(val kind: Int) : ObjectConstructor<Any> {
    override fun construct(): Any = when (kind) {
        28 -> ConcurrentHashMap<Any?, Any?>()
        29 -> LinkedTreeMap<Any?, Any?>()
        else -> throw UnsupportedOperationException("TaggedSupplier($kind) is a key and creates no instances")
    }
}
