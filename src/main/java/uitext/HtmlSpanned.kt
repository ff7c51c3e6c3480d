package uitext

/**
 * An HTML fragment, parsed into styled text when it is resolved. A null fragment shows as empty.
 */
data class HtmlSpanned(val html: String?) : UiText()
