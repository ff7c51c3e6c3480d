/*
 * The constructor chosen fixes mode and decides what holder and operand contain. Every later
 * method casts them back according to mode, so the two field layouts must stay paired with their
 * mode.
 */
package app.descriptors

import functions.ActionInvoker
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import traversal.NodeHandler
import tree.TreeNode

/**
 * Node handler for two searches, picked by [mode]:
 * 0 keeps the first node that matches the predicate,
 * 1 reports whether any visited node matches the predicate.
 */
class FirstMatchSink : NodeHandler {
    private val mode: Int
    private val holder: Any
    private val operand: Serializable

    /**
     * The caller keeps the found array, and mode 1 writes only to index 0.
     */
    constructor(predicate: ActionInvoker, found: BooleanArray) : super() {
        mode = 1
        holder = predicate
        operand = found
    }

    constructor(firstMatch: Ref.ObjectRef<TreeNode?>, predicate: ActionInvoker) : super() {
        mode = 0
        holder = firstMatch
        operand = predicate as Lambda<*>
    }

    override fun afterVisit(current: Any?) {
        when (mode) {
            0 -> {
                val node = current as TreeNode
                @Suppress("UNCHECKED_CAST")
                val firstMatch = holder as Ref.ObjectRef<TreeNode?>
                // The predicate runs only while nothing is stored, so the first match is kept and
                // later matches are ignored.
                if (firstMatch.element == null && (operand as ActionInvoker).invoke(node) as Boolean) {
                    firstMatch.element = node
                }
            }
            else -> {}
        }
    }

    // Returns whether the traversal should go on.
    override fun beforeVisit(current: Any?): Boolean {
        return when (mode) {
            // Stops the traversal once a match has been stored.
            0 -> (holder as Ref.ObjectRef<*>).element == null
            else -> {
                // A match sets the flag, which is never cleared, so this call and every later call
                // return false.
                val matched = (holder as ActionInvoker).invoke(current) as Boolean
                val found = operand as BooleanArray
                if (matched) {
                    found[0] = true
                }
                !found[0]
            }
        }
    }

    override fun result(): Any? {
        return when (mode) {
            // Yields the stored node or null, or else the Boolean flag.
            0 -> (holder as Ref.ObjectRef<*>).element
            else -> (operand as BooleanArray)[0]
        }
    }
}
