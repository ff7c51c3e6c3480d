/*
 * Backs the search screen: queries go into a replaying shared flow, are debounced, turned into
 * LiveData and mapped to suggestion results from the repository. Popular categories load through a
 * LiveData trigger that can be fired again to refresh, and history comes from a local data source.
 * The flow is seeded with an empty query at construction, so retry always finds a cached query to
 * resend.
 */
package nl.brasario.auctionplatform.features.search.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import app.di.SingleCategoryAction
import com.brasario.models.auction.category.Category
import local.SearchLocalDataSource
import navigation.Direction
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.search.model.SearchQuery
import nl.brasario.auctionplatform.features.search.model.SearchResult
import nl.brasario.auctionplatform.features.search.model.SearchToggle
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.search.repository.SearchRepository
import tracking.Analytics

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val categoryRepository: CategoriesRepository,
    private val searchDependencies: SearchLocalDataSource,
    dependencies: SearchLocalDataSource,
    private val navigator: NavigationController,
    private val analytics: Analytics
) : BaseViewModel() {

    /** Tracks the search screen's events. */
    val tracker: Analytics
        get() = analytics

    val selectedToggle = MutableLiveData(SearchToggle.POPULAR)

    /**
     * replay = 1 keeps the latest query so retry can read it back from replayCache.
     */
    val queryFlow = MutableSharedFlow<SearchQuery>(replay = 1)

    init {
        // Seeds the cache so results start with an empty search and retry's first() has a value.
        queryFlow.tryEmit(SearchQuery(""))
    }

    /**
     * Empty and retry queries pass at once; others wait 500 ms and are dropped if a newer one
     * arrives, so typing "lamp" quickly loads only "lamp". A query of only spaces still waits,
     * then yields an empty list without calling the repository.
     */
    val searchResultsLiveData = queryFlow
        .debounce { if (it.query.isEmpty() || it.isRetry) 0L else 500L }
        .asLiveData()
        .switchMap { query ->
            loadLiveData {
                SearchResult(
                    query.query,
                    if (query.query.isBlank()) emptyList()
                    else searchRepository.getSuggestions(query.query)
                )
            }
        }

    private val popularCategoriesTrigger = MutableLiveData(Unit)
    /**
     * Each assignment to the trigger, even the same Unit, makes switchMap start a fresh load of
     * five popular categories.
     */
    val popularCategoriesLiveData = popularCategoriesTrigger.switchMap {
        loadLiveData {
            categoryRepository.getPopularCategories(5)
        }
    }

    fun clearSearchHistory() {
        // Runs in viewModelScope, so the deletion is cancelled if the view model is cleared first.
        viewModelScope.launch {
            searchDependencies.deleteAll()
        }
    }

    fun selectSuggestion(suggestion: String) {
        navigateToResult(suggestion)
    }

    fun changeToggle(toggle: SearchToggle) {
        selectedToggle.value = toggle
    }

    /** Opens the results of [query]. */
    fun navigateToResult(query: String) {
        navigator.navigate(
            NavControllerAction(R.id.action_searchFragment_to_searchResultsFragment, bundleOf("searchQuery" to query))
        )
    }

    fun navigateToCategory(category: Category) {
        navigator.navigate(Direction(SingleCategoryAction(category, null)))
    }

    /** Loads the suggestions of the last query again, without waiting. */
    fun retry() {
        // Resends the cached query with isRetry set so debounce lets it through immediately.
        queryFlow.tryEmit(queryFlow.replayCache.first().copy(isRetry = true))
    }

    fun refreshPopularCategories() {
        // Setting the value emits again even though it equals the current one, which restarts the
        // load.
        popularCategoriesTrigger.value = Unit
    }

    // The ten most recently modified search history entries
    val historyLiveData = dependencies.getSearchHistory(10).asLiveData()

}
