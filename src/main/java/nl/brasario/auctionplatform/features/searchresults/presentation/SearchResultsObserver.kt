/*
 * Reacts to each search state the view model emits: once results are loaded, it reports the query
 * and result count to analytics and, when at least one result came back, saves the query to search
 * history on the view model's scope; other states are ignored.
 */
package nl.brasario.auctionplatform.features.searchresults.presentation

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auction2.Auction
import kotlinx.coroutines.launch
import state.MessageLoadedState
import state.MessageViewState
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen

class SearchResultsObserver(private val viewModel: SearchResultsViewModel) : Observer<MessageViewState<List<Auction>>> {

    // Tracks loaded search results and stores searches with results in the search history.
    override fun onChanged(state: MessageViewState<List<Auction>>) {
        when (state) {
            is MessageLoadedState -> {
                // A null query ends handling early, so nothing is tracked or saved.
                val searchQuery: String = viewModel.searchQuery.value ?: return
                val totalResults: Int = state.data.size

                viewModel.analyticsTracker.trackSearchResults(
                    AnalyticsScreen.SEARCH_RESULTS,
                    searchQuery,
                    totalResults,
                    "1",
                    "/veilingen?q=$searchQuery"
                )

                if (state.data.isNotEmpty()) {
                    // The insert is cancelled if the view model is cleared before it finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.searchHistoryRepository.insertIntoSearchHistory(searchQuery)
                    }
                }
            }
            else -> {}
        }
    }
}
