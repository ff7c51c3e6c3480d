/*
 * Compares Comparable values in natural order when comparison is 0 and in reverse order for any
 * other value. The two shared instances serve as each other's reversed().
 */
package app.sort

import java.util.Comparator

class NaturalOrderComparator<T : Comparable<T>>(val comparison: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return when (comparison) {
            NATURAL_ORDER -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun reversed(): Comparator<T> = when (comparison) {
        // Returns the shared opposite instance rather than a new wrapper, so
        // naturalOrder.reversed() is reverseOrder itself.
        NATURAL_ORDER -> reverseOrder as Comparator<T>
        else -> naturalOrder as Comparator<T>
    }

    companion object {
        private const val NATURAL_ORDER = 0
        private const val REVERSED_ORDER = 1

        @JvmField val naturalOrder = NaturalOrderComparator<Comparable<Any>>(NATURAL_ORDER)
        @JvmField val reverseOrder = NaturalOrderComparator<Comparable<Any>>(REVERSED_ORDER)
    }
}
