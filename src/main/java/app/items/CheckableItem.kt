package app.items

/** A row with a checked state; [onChecked] receives the state on a click. */
class CheckableItem(val checked: Boolean, val onChecked: (Boolean) -> Unit)
