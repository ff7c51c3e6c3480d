/*
 * Replaces the view model's stored search result with a new one, ignoring the previous value.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult

internal fun LocationViewModel.storeSearchResult(searchResult: SearchQueryResult) {
	searchQueryResultState.update { searchResult }
}
