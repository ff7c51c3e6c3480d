/*
 * Options held in SearchViewModel.selectedToggle, which starts at POPULAR.
 */
package nl.brasario.auctionplatform.features.search.model

enum class SearchToggle {
    POPULAR,
    HISTORY
}
