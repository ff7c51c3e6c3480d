package util

/**
 * A list holding only this value, for analytics fields that take a list of one item.
 */
fun <T> T.wrapInList(): List<T> = listOf(this)
