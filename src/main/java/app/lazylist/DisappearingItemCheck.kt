/*
 * Predicate asking owner whether the referenced item at index is still disappearing.
 */
package app.lazylist

import checks.Predicate
import kotlin.jvm.internal.Ref

class DisappearingItemCheck(
    val owner: LazyListHost,
    val itemRef: Ref.ObjectRef<DisappearingItem>,
    val index: Int
) : Predicate {
    override fun check(): Boolean {
        // element is read on each call, so later reassignments of the ref are seen.
        return owner.isStillDisappearing(itemRef.element, index)
    }
}
