/*
 * Presents an ArrayBackedList as a MutableList, forwarding most calls to it and reading or writing
 * its elements array directly in get, set and lastIndexOf. get, set, removeAt and subList pass the
 * index to the bounds helpers first. Iterators are ArrayBackedListIterator objects and sublists
 * are ArrayBackedSubList windows, each built over this view.
 */
package app.util.collections

import bounds.checkListIndex
import bounds.checkRangeIndexes

class ArrayBackedListView internal constructor(
    private val backing: ArrayBackedList,
) : MutableList<Any?> {

    override fun add(element: Any?): Boolean { //Add to end after backing Array size
        backing.append(element)
        return true
    }

    /**
     * Appends at backing.size; returns false only for an empty collection.
     */
    override fun addAll(elements: Collection<Any?>): Boolean = backing.insertCollection(backing.size, elements)

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: Any?): Boolean = backing.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // An empty collection gives true; each element costs a linear scan of the backing list.
        return elements.all {backing.contains(it)}
    }

    override operator fun get(index: Int): Any? {
        checkListIndex(index, this)
        return backing.elements[index]
    }

    override fun indexOf(element: Any?): Int = backing.indexOf(element)

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return ArrayBackedListIterator(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        // Scanning from the end makes the first match the highest index.
        for (index in backing.size - 1 downTo 0) if (element == backing.elements[index]) return index
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ArrayBackedListIterator(0, this)
    }

    override val size: Int
        get() = backing.size

    override fun remove(element: Any?): Boolean = backing.remove(element)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkRangeIndexes(fromIndex, toIndex, this)
        return ArrayBackedSubList(fromIndex, toIndex, this)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val initialSize = backing.size
        // Walking backward means removeAt's left shift only moves elements already checked; [a, b,
        // c] keeping {a} removes index 2, then index 1.
        for (index in initialSize - 1 downTo 0) {
            if (!elements.contains(backing.elements[index])) {
                backing.removeAt(index)
            }
        }
        return initialSize != backing.size
    }

    override fun set(index: Int, element: Any?): Any? {
        checkListIndex(index, this)
        val array = backing.elements
        val currentElement = array[index]
        // Replaces in place; size is unchanged and the old value is returned.
        array[index] = element
        return currentElement
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) return false
        val initialSize = backing.size
        for (i in elements) {
            // Repeats until remove finds no more, so every occurrence of the element goes.
            while (backing.remove(i)) {}
        }
        return initialSize != backing.size
    }

    override fun add(index: Int, element: Any?) {
        backing.insert(index, element)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ArrayBackedListIterator(index, this)
    }

    override fun removeAt(index: Int): Any? {
        checkListIndex(index, this)
        return backing.removeAt(index)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean = backing.insertCollection(index, elements)
}
