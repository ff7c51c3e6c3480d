package app.sections

/** A section header with an action; [onClick] runs when the action is tapped. */
class HeaderActionItem(val onClick: () -> Unit)
