/*
 * A header is either a named category or a location, which may be null.
 */
package nl.brasario.auctionplatform.features.category.model

sealed class HeaderType {
    data class Category(val name: String) : HeaderType()
    data class Location(val location: String?) : HeaderType()
}
