/*
 * Holds a street and city pair as two non-null strings.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.model

data class StreetAndCity(val street: String, val city: String)
