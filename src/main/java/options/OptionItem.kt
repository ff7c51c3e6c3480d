package options

/**
 * One option of a picker: a tap hands its [value] to [onClick].
 */
class OptionItem(val value: String, val onClick: (String) -> Unit)
