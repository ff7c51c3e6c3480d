/*
 * Stores a list of arbitrary values in an array that grows on demand, with size counting the slots
 * in use from index 0. Each insert calls ensureCapacity first, then shifts the tail right with
 * System.arraycopy and writes the new values; removals shift the tail left and null the freed
 * slots. No method here checks indexes, so callers must keep them within 0..size. asList hands out
 * one cached view, so list and view share the same array and size.
 */
package app.util.collections

import java.util.Arrays
import java.util.Comparator
import java.util.RandomAccess

/**
 * Growable storage backed by a raw array. The first [size] slots of [elements] are in use;
 * [asList] exposes the storage as a [MutableList].
 */
class ArrayBackedList internal constructor(
    internal var elements: Array<Any?>,
) : RandomAccess {
    /**
     * elements.size is the capacity; size never exceeds it.
     */
    var size: Int = 0
        private set

    // Caches the list view returned by asList()
    private var listView : ArrayBackedListView? = null

    /**
     * Removes only the first element equal under ==, as found by indexOf.
     */
    fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    fun clear() {
        //Removes all elements
        for (i in (size - 1) downTo 0) {
            // Nulling freed slots lets their objects be collected; the array keeps its capacity.
            elements[i] = null
        }
        size = 0
    }

    fun contains(element: Any?) : Boolean {
        for (index in 0 until size) if (elements[index] == element) return true
        return false
    }

    fun indexOf(element: Any?): Int {
        for (index in 0 until size) if (element == elements[index]) return index
        return -1
    }

    /**
     * Sorts only [0, size), so slots past size never reach the comparator.
     */
    fun sort(comparator: Comparator<Any?>) {
        Arrays.sort(
                elements, 0,
                size, comparator)

    }

    fun isEmpty(): Boolean = size == 0
    fun isNotEmpty() : Boolean = size != 0

    /**
     * With index == size the copy is skipped and this acts like append; with size 3 and index 1,
     * slots 1..2 move to 2..3.
     */
    fun insert(index: Int, element: Any?) {
        ensureCapacity(size + 1)
        // Read after ensureCapacity, which may replace the array.
        val elementData = elements
        if (index != size) System.arraycopy(elementData, index, elementData, index + 1, size - index)
        elementData[index] = element
        size += 1
    }

    fun append(element: Any?) {
        ensureCapacity(size + 1)
        elements[size] = element
        size += 1
    }

    /**
     * Returns false and changes nothing for an empty collection.
     */
    fun insertCollection(index: Int, collection: Collection<Any?>) : Boolean {
        if (collection.isEmpty()) return false

        ensureCapacity(size + collection.size)
        val elementData = elements
        if (index != size)
            System.arraycopy(elementData, index, elementData, index + collection.size, size - index)
        var i = 0
        for (e in collection) {
            elementData[index + i] = e
            ++i
        }
        size += collection.size
        return true

    }

    fun insertAll(index: Int, other: ArrayBackedList) {
        if (other.isEmpty()) return

        ensureCapacity(size + other.size)
        val elementData = elements
        if (index != size)
            System.arraycopy(elementData, index, elementData, index + other.size, size - index)
        System.arraycopy(other.elements, 0, elementData, index, other.size)
        size += other.size
    }

    fun insertList(index: Int, list: List<Any?>) {
        if (list.isEmpty()) return

        ensureCapacity(size + list.size)
        val elementData = elements
        if (index != size)
            System.arraycopy(elementData, index, elementData, index + list.size, size - index)
        for (i in 0 until list.size) {
            elementData[index + i] = list[i]
        }
        size += list.size
    }

    /** Creates the list view lazily and caches it. */
    fun asList(): MutableList<Any?> = listView ?: ArrayBackedListView(this).also { listView = it }

    // Grows the array to at least [capacity], doubling its length where that is larger
    fun ensureCapacity(capacity: Int) {
        val oldElements = elements
        if (oldElements.size < capacity) {
            // Example: length 10 and capacity 11 give length 20; capacity 25 gives 25. copyOf
            // fills the new slots with null.
            elements = oldElements.copyOf(maxOf(capacity, oldElements.size * 2))
        }
    }

    fun removeAt(index: Int): Any? {
        val elementData = elements
        val item = elementData[index]
        // With size 4 and index 1, slots 2..3 move to 1..2 and slot 3 is then cleared.
        if (index != size - 1) System.arraycopy(elementData, index + 1, elementData, index, size - index - 1)
        size -= 1
        elementData[size] = null
        return item
    }

    fun removeRange(start: Int, end: Int) {
        // Removes [start, end); an empty or reversed range does nothing. With size 6, start 1 and
        // end 3, slots 3..5 move to 1..3, then slots 4 and 5 are nulled.
        if (end > start) {
            if (end < size) System.arraycopy(elements, end, elements, start, size - end)
            val newSize = size - (end - start)
            for (i in newSize until size) {
                elements[i] = null
            }
            size = newSize
        }
    }
}
