package lists

/** A list read by index: [size] elements, each at an index from 0. */
interface IndexedList<E> {
    val size: Int

    operator fun get(index: Int): E
}
