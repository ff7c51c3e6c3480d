package listitem

/** A list row that the list's diffing compares with the row it may replace. */
interface ListItem {
    fun isSameItem(other: ListItem): Boolean

    fun isContentSame(other: ListItem): Boolean
}
