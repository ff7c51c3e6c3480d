package vectors

/**
 * A growable array of elements, starting from the given storage.
 */
class ArrayVector<T>(initial: Array<T?>) {
    @JvmField
    var elements: Array<T?> = initial

    @JvmField
    var size: Int = 0

    fun add(element: T) {
        if (size == elements.size) elements = elements.copyOf(size * 2 + 1)
        elements[size++] = element
    }

    operator fun get(index: Int): T? {
        if (index >= size) throw IndexOutOfBoundsException("$index >= $size")
        return elements[index]
    }
}
