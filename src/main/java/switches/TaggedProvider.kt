package switches

import com.google.gson.internal.ObjectConstructor

/**
 * Kind 29: a map whose keys are not strings keeps insertion order in a LinkedHashMap.
 */
class TaggedProvider(private val kind: Int) : ObjectConstructor<Any> {
    override fun construct(): Any = LinkedHashMap<Any?, Any?>()
}
