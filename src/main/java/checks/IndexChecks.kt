package checks

import ui.util.ViewUtils

/** Throws IndexOutOfBoundsException unless 0 <= [index] < [size]. */
fun checkIndex(index: Int, size: Int) = ViewUtils.checkElementIndex(index, size)

/** Throws IndexOutOfBoundsException unless 0 <= [start] <= [end] <= [size]. */
fun checkPositionIndexes(start: Int, end: Int, size: Int) = ViewUtils.checkPositionIndexes(start, end, size)
