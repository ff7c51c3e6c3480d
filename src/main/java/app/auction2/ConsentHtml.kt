/*
 * Pairs HTML content with a flag saying whether showing it needs consent.
 */
package app.auction2

data class ConsentHtml(
    val content: String,
    val requiresConsent: Boolean,
) {
    override fun toString(): String = "Html(content=$content, requiresConsent=$requiresConsent)"
}
