/*
 * Pushes a typed query into searchQueryEvents, suspending until emit returns.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

internal suspend fun LocationViewModel.searchQuery(query: String) {
	searchQueryEvents.emit(value = query)
}
