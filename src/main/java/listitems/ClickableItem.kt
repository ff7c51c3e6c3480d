package listitems

/**
 * A list entry that a tap acts on. Without an [onClick] the entry ignores taps.
 */
open class ClickableItem(val onClick: (() -> Unit)? = null)
