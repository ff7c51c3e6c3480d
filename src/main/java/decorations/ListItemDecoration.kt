package decorations

/** The list screens' name for the grid gap decoration. */
typealias ListItemDecoration = BaseItemModel
