/*
 * Presents a read-only window onto an IndexedList, reading through to the source with each index
 * shifted by offset.
 */
package app.collections

import checks.checkIndex
import checks.checkPositionIndexes
import lists.IndexedList

class ListSlice<E>(
    private val source: IndexedList<E>,
    private val offset: Int,
    end: Int
) : AbstractList<E>(), ReadOnlyList<E> {

    private val length: Int

    init {
        checkPositionIndexes(offset, end, source.size)
        length = end - offset
    }

    override val size: Int get() = length

    override fun get(index: Int): E {
        checkIndex(index, length)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkPositionIndexes(fromIndex, toIndex, length)
        // Bounds are rebased onto the source, so a slice at offset 2 with subList(1, 3) reads
        // source positions 3 and 4.
        return ListSlice(source, offset + fromIndex, offset + toIndex)
    }
}
