/*
 * Copies a ConsentSettings into a WebCookieConsent, taking updatedAt as the timestamp and passing
 * the five category flags by position.
 */
@file:JvmName("WebCookieConsentKt")

package nl.brasario.auctionplatform.consent.model

fun ConsentSettings.toWebCookieConsent(): WebCookieConsent =
    WebCookieConsent(
        updatedAt,
        WebCookieConsent.Preferences(
            required,
            functional,
            analytics,
            marketing,
            socialMedia,
        ),
    )
