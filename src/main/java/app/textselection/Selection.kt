package app.textselection

/**
 * Holder class for text selection info.
 */
data class Selection(
    /**
     * The selection start value
     */
    val start: SelectionAnchor,

    /**
     * The selection end value
     */
    val end: SelectionAnchor,

    /**
     * True if the selection handles are crossed.
     */
    val handlesCrossed: Boolean,
)
