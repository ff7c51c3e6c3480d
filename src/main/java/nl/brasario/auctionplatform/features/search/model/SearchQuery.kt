/*
 * Search text plus a flag that makes SearchViewModel skip its debounce.
 */
package nl.brasario.auctionplatform.features.search.model

data class SearchQuery(val query: String, val isRetry: Boolean = false)
