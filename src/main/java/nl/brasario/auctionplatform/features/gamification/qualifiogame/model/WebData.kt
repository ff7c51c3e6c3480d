/*
 * Holds two ready-made cookie strings, user session and consent, for the WebView.
 */
package nl.brasario.auctionplatform.features.gamification.qualifiogame.model

data class WebData(
    val userCookie: String,
    val consentCookie: String,
)
