package listitems

/**
 * A choice in a list that a tap selects or deselects: an unselected item hands its [value] to
 * [onSelect], a selected one calls [onDeselect].
 */
class SelectableItem<T>(
    val value: T,
    val isSelected: Boolean,
    val onSelect: (T) -> Unit,
    val onDeselect: () -> Unit,
)
