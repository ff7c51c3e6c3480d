package nl.brasario.auctionplatform.features.search.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import history.HistoryFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.search.model.SearchQuery
import nl.brasario.auctionplatform.features.search.model.SearchResult
import nl.brasario.auctionplatform.features.search.model.SearchToggle
import search.CategoryGateway
import search.SearchDependencies
import search.SearchHistoryRepository
import suggestions.SuggestionSearch
import tracking.Analytics

class SearchViewModel(
    private val searchRepository: SearchHistoryRepository,
    private val categoryRepository: CategoryGateway,
    private val searchDependencies: SearchDependencies,
    dependencies: SearchDependencies,
    private val navigator: NavigationController,
    private val analytics: Analytics
) : BaseViewModel() {

    val selectedToggle = MutableLiveData(SearchToggle.POPULAR)

    /**
     * replay = 1 keeps the latest query, so the LiveData below gets it as soon as it starts
     * collecting.
     */
    val queryFlow = MutableSharedFlow<SearchQuery>(replay = 1)

    init {
        // With a replay buffer tryEmit succeeds without suspending. It seeds an empty query, so
        // the first result is an empty list.
        queryFlow.tryEmit(SearchQuery(""))
    }

    /**
     * Empty queries and retries pass at once; others wait 500 ms after the last emission. A
     * whitespace-only query still waits but makes no request.
     */
    val searchResultsLiveData = queryFlow
        .debounce { if (it.query.isEmpty() || it.isRetry) 0L else 500L }
        .asLiveData()
        .switchMap { query ->
            loadLiveData {
                SearchResult(
                    query.query,
                    if (query.query.isBlank()) emptyList()
                    else searchRepository.api.getSuggestions(query.query)
                )
            }
        }

    private val popularCategoriesTrigger = MutableLiveData(Unit)
    /**
     * The initial Unit makes the load of five categories run once when first observed.
     */
    val popularCategoriesLiveData = popularCategoriesTrigger.switchMap {
        loadLiveData {
            categoryRepository.repository.getPopularCategories(5)
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the deletion is cancelled if the view model is cleared
            // first.
            searchDependencies.holder.provider.store.apply { deleteAll() }
        }
    }

    fun selectSuggestion(suggestion: String) {
        val direction = Direction.Search(SuggestionSearch(suggestion))
        navigator.navigate(direction)
    }

    // The ten most recently modified search history entries
    val historyLiveData = HistoryFlow(dependencies.holder.provider.store.getSearchHistory(10), 0).asLiveData()

}
