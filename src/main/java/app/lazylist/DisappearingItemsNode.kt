/*
 * Placement node bound to one animator: k0 stores this node in animator.j, l0 calls animator.d(),
 * and place places the children.
 */
package app.lazylist

import nodes.PlacementNode
import nodes.PlacementScope

internal class DisappearingItemsNode : androidx.compose.ui.c_2(), PlacementNode {
    /**
     * Must be assigned before k0, l0, place, equals, hashCode or toString run, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var animator: androidx.compose.foundation.lazy.layout.d_2

    override fun k0() {
        animator.j = this
    }

    override fun l0() {
        animator.d()
    }

    override fun c0() {
    }

    override fun place(scope: PlacementScope) = with(scope) {
        val items = animator.i
        for (index in 0 until items.size) {
            val item = items[index] as LazyItemInfo
        }
        placeChildren()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisappearingItemsNode) return false
        // The node's identity is its animator alone, which matches hashCode.
        return animator == other.animator
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
