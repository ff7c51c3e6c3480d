@file:JvmName("LocationViewModelActions")

package nl.brasario.auctionplatform.features.locationdialog.presentation

import androidx.lifecycle.viewModelScope
import app.places.AutoCompleteCity
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult
import nl.brasario.auctionplatform.features.locationdialog.presentation.addCityToHistory as storeInHistory
import nl.brasario.auctionplatform.features.locationdialog.presentation.getLocationByPlaceId as lookUpLocation

/**
 * Starts with an empty query, waits until the query has not changed for 300 ms, searches it, and
 * stores each result; a newer query cancels the search of the previous one.
 */
fun launchSearchPipeline(viewModel: LocationViewModel) {
    viewModel.searchQueryEvents
        .onStart { emitEmptyQuery() }
        .debounce(300L)
        .transformLatest<String, Any> { query -> searchAndEmit(viewModel, query) }
        .onEach { result -> viewModel.storeSearchResult(result as SearchQueryResult) }
        .launchIn(viewModel.viewModelScope)
}

/** Looks [city] up in the view model's scope. */
fun launchLocationLookup(viewModel: LocationViewModel, city: AutoCompleteCity) {
    viewModel.viewModelScope.launch { viewModel.lookUpLocation(city) }
}

/** Stores [city] in the search history in the view model's scope. */
fun launchAddToHistory(viewModel: LocationViewModel, city: AutoCompleteCity) {
    viewModel.viewModelScope.launch { viewModel.storeInHistory(city) }
}

/** Passes [query] to the search in the view model's scope. */
fun launchSearch(viewModel: LocationViewModel, query: String) {
    viewModel.viewModelScope.launch { viewModel.searchQuery(query) }
}
