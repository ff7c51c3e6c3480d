package toggle

/**
 * A row with an on/off [state]: a tap hands the state to [onToggle].
 */
class ToggleItem(val state: Boolean, val onToggle: (Boolean) -> Unit)
