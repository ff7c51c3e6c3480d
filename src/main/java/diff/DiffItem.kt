package diff

/** A list row that the list's diffing compares with the row it may replace. */
typealias DiffItem = listitem.ListItem
