/*
 * Acts as the window [offset, end) of a parent MutableList, adding offset to each sublist index
 * before calling the parent. Edits made through this object go to the parent and move end, so the
 * window keeps covering its elements. end changes only in this object's own methods, so it stays
 * right only while the parent is changed through here.
 */
package app.util.collections

import bounds.checkListIndex
import bounds.checkRangeIndexes

class ArrayBackedSubList(
    private val offset: Int,
    private var end: Int,
    private val parent: MutableList<Any?>
) : MutableList<Any?> {

    override fun add(element: Any?): Boolean {
        // Inserts at parent index end, just past the window, then widens the window by one.
        parent.add(end++, element)
        return true
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        parent.addAll(index + offset, elements)
        end += elements.size
        return elements.size > 0
    }

    override fun clear() {
        // Removing from the back leaves the indexes still to be removed unshifted.
        for (i in end - 1 downTo offset) parent.removeAt(i)
        end = offset
    }

    override fun contains(element: Any?): Boolean {
        for (i in offset until end) if (parent[i] == element) return true
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (e in elements) if (!contains(e)) return false
        return true
    }

    override operator fun get(index: Int): Any? {
        checkListIndex(index, this)
        // Offset 2 and index 1 read parent[3].
        return parent[index + offset]
    }

    override fun indexOf(element: Any?): Int {
        // Parent index 5 with offset 2 is returned as 2.
        for (i in offset until end) if (parent[i] == element) return i - offset
        return -1
    }

    override fun isEmpty(): Boolean {
        return end == offset
    }

    override fun iterator(): MutableIterator<Any?> {
        return ArrayBackedListIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        for (i in end - 1 downTo offset) if (parent[i] == element) return i - offset
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ArrayBackedListIterator(0, this)
    }

    /**
     * Only the first match in the window goes; the parent shifts left, so end drops by one.
     */
    override fun remove(element: Any?): Boolean {
        for (i in offset until end) {
            if (parent[i] == element) {
                parent.removeAt(i)
                end--
                return true
            }
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val originalSize = size
        // Each remove rescans from offset, repeating until no match is left.
        for (e in elements) while (remove(e)) {}
        return originalSize != size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val originalSize = size
        // The backward walk keeps unchecked indexes unaffected by removals.
        for (i in end - 1 downTo offset) {
            if (!elements.contains(parent[i])) {
                parent.removeAt(i)
                end--
            }
        }
        return originalSize != size
    }

    override fun set(index: Int, element: Any?): Any? {
        checkListIndex(index, this)
        return parent.set(index + offset, element)
    }

    /**
     * Offset 2 and end 5 give size 3.
     */
    override val size
        get() = end - offset

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkRangeIndexes(fromIndex, toIndex, this)
        // The new window wraps this one, so its indexes are relative to this sublist and its edits
        // pass through here, moving this end too.
        return ArrayBackedSubList(fromIndex, toIndex, this)
    }

    override fun add(index: Int, element: Any?) {
        parent.add(index + offset, element)
        end++
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ArrayBackedListIterator(index, this)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        parent.addAll(end, elements)
        end += elements.size
        return elements.size > 0
    }

    override fun removeAt(index: Int): Any? {
        checkListIndex(index, this)
        // end drops only after parent.removeAt returns, so a failing removal leaves the window
        // unchanged.
        return parent.removeAt(index + offset)
            .also { end-- }
    }
}
