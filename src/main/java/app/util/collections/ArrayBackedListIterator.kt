package app.util.collections

/**
 * Iterates a list view of an [ArrayBackedList] from [index], reading and changing the list
 * through its own methods.
 */
class ArrayBackedListIterator(
    private var index: Int,
    private val list: MutableList<Any?>,
) : MutableListIterator<Any?> {
    // The position next() or previous() returned last; -1 after add or remove.
    private var last = -1

    override fun hasNext(): Boolean = index < list.size

    override fun next(): Any? {
        last = index
        return list[index++]
    }

    override fun remove() {
        check(last >= 0) { "next() or previous() must come first" }
        list.removeAt(last)
        index = last
        last = -1
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previous(): Any? {
        index--
        last = index
        return list[index]
    }

    override fun previousIndex(): Int = index - 1

    override fun add(element: Any?) {
        list.add(index, element)
        index++
        last = -1
    }

    override fun set(element: Any?) {
        check(last >= 0) { "next() or previous() must come first" }
        list[last] = element
    }
}
