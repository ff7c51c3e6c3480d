package app.holder

import java.util.Random

/**
 * A thread-local value (the shrinker merged the thread locals into one class; [tag] tells which):
 * tag 7 gives each thread its own java.util.Random.
 */
class ValueHolder(val tag: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = when (tag) {
        7 -> Random()
        else -> throw IllegalStateException("No initial value for tag $tag")
    }
}
