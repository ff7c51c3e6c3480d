/*
 * Pairs HTML content with a consent flag; withContent copies, replacing content.
 */
package app.auction2

data class HtmlItem(
    val content: String,
    val requiresConsent: Boolean

) {
    fun withContent(content: String) = copy(content = content)
}
