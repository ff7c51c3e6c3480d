/*
 * Lists four kinds of consent the app tells apart.
 */
package nl.brasario.auctionplatform.features.consent.model

enum class ConsentType {
    FUNCTIONAL,
    ANALYTICS,
    MARKETING,
    SOCIAL_MEDIA
}
