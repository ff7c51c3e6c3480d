package selectors

import com.google.gson.internal.ObjectConstructor
import java.util.TreeMap
import java.util.TreeSet

/**
 * Creates the default sorted collection for a declared type: kind 28 a TreeMap, kind 29 a TreeSet.
 */
class TaggedFactory(private val kind: Int) : ObjectConstructor<Any> {
    override fun construct(): Any = when (kind) {
        28 -> TreeMap<Any?, Any?>()
        29 -> TreeSet<Any?>()
        else -> throw IllegalStateException("No default instance for kind $kind")
    }
}
