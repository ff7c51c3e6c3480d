/*
 * Orders values by each selector's result in turn; the first non-zero comparison decides, and 0
 * means every selector tied or there were none.
 */
package app.sort

import app.functions.ActionInvoker
import java.util.Comparator

class SelectorComparator<T>(vararg val selectors: ActionInvoker<T, Comparable<*>>) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            for (fn in selectors) {
                val v1 = fn(a)
                val v2 = fn(b)
                // Null sorts before any non-null value.
                val diff = compareValues(v1, v2)
                if (diff != 0) return diff
            }
            return 0
        }
    }
