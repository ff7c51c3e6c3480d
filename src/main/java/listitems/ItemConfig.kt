package listitems

/**
 * How a list row is shown: [divider] tells whether a divider line separates it from the next row.
 */
data class ItemConfig(
    val divider: Boolean = false
)
