package uitext

/**
 * Text that is shown as it is, such as a message from the server. The text may be null.
 */
data class LabelValue(val text: String?) : UiText()
