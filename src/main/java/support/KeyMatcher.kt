package support

/**
 * Compares two key values from NativeKeys.toKey.
 */
object KeyMatcher {
    @JvmStatic
    fun same(key: Int, other: Int): Boolean = key == other
}
