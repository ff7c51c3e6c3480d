/*
 * Immutable titled HTML section with a flag marking whether consent is required.
 */
package app.auction2

data class HtmlSection(
    val title: String,
    val content: String,
    val requiresConsent: Boolean
)
