/*
 * Holds the search screen's state: setting searchQuery starts a search, whose states feed both the
 * toolbar title and a permanent observer that records analytics and history. The observer is
 * attached in init and detached in onCleared, so it lives exactly as long as the view model.
 * Favorite toggling is handed to ToggleFavoriteAction on the view model's scope.
 */
package nl.brasario.auctionplatform.features.searchresults.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.auction2.Auction
import config.AppConfig
import state.MessageLoadedState
import state.MessageViewState
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.searchresults.usecase.GetSearchResultsUseCase
import search.SearchHistoryRepository
import app.auction.AuctionsSnapshotUseCase
import app.tracking.AnalyticsTracker

class SearchResultsViewModel constructor(
    private val searchUseCase: GetSearchResultsUseCase,
    val searchHistoryRepository: SearchHistoryRepository,
    val favoritesManager: FavoritesHelper,
    val dialogController: DialogController,
    val navigator: NavigationController,
    private val appConfig: AppConfig,
    val analyticsTracker: AnalyticsTracker,
    val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase
) : BaseViewModel() {

    val searchQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * switchMap drops the previous query's source, so only the latest search's states reach
     * observers.
     */
    val auctionsLiveData: LiveData<MessageViewState<List<Auction>>> = searchQuery.switchMap {
        asLiveData(searchUseCase.getSearchResults(it))
    }
    /**
     * Example: query "lamp" with 3 loaded auctions gives "lamp (3)"; any other state shows just
     * "lamp", or an empty title if no query is set.
     */
    val toolbarTitleLiveData: LiveData<String> = auctionsLiveData.map { result ->
        val query: String = searchQuery.value ?: ""

        when (result) {
            is MessageLoadedState -> "$query (${result.data.size})"
            else -> query
        }
    }

    private val resultsObserver = SearchResultsObserver(this)

    init {
        auctionsLiveData.observeForever(resultsObserver)
    }

    /** Loads the results of the current query again (pull to refresh). */
    fun refresh() {
        // Re-setting the same value still notifies observers, so switchMap calls getSearchResults
        // again.
        searchQuery.value = searchQuery.value
    }

    /** Stars or unstars [auction]; errors show a dialog, a missing login or a full list navigate. */
    fun toggleFavorite(auction: Auction, favorite: Boolean) {
        viewModelScope.launch { ToggleFavoriteAction(this@SearchResultsViewModel, auction, favorite)() }
    }

    override fun onCleared() {
        super.onCleared()
        auctionsLiveData.removeObserver(resultsObserver)
    }
}
