package segments

/**
 * Finds segment boundaries (characters, graphemes or words) in a text. Each function returns -1
 * when there is no such boundary.
 */
interface BoundaryFinder {
    /** The first segment start after [offset]. */
    fun nextStart(offset: Int): Int

    /** The first segment end after [offset]. */
    fun nextEnd(offset: Int): Int

    /** The last segment start before [offset]. */
    fun previousStart(offset: Int): Int

    /** The last segment end before [offset]. */
    fun previousEnd(offset: Int): Int
}
