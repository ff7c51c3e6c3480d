/*
 * Two sort orders, each paired with a lowercase string key.
 */
package nl.brasario.auctionplatform.features.category.model

enum class SortingMode(val key: String) {
    TIME("time"),
    POPULARITY("popularity");
}
