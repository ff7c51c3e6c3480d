package cards

/**
 * A selectable card for [value]: a tap hands the value to [onSelect].
 */
class CardSelectItem(val value: Any?, val onSelect: (Any?) -> Unit)
