package extensions

/**
 * A list holding only this value, or an empty list when it is null.
 */
fun <T : Any> T?.listOrEmpty(): List<T> = if (this == null) emptyList() else listOf(this)
