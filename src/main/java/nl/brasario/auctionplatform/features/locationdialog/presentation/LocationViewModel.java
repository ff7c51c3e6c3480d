/*
 * Holds the state of a city location dialog. Typed search text enters through getAutoCompleteCity
 * and matching cities come back in searchQueryResult. Choosing a city starts a lookup whose
 * outcome is reported in selectedLocation, and the city can be stored in history. Each public
 * method hands its work, together with this view model, to LocationViewModelActions, which runs
 * the coroutines and writes back into the mutable flows.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation;

import app.tracking.AnalyticsTracker;

import app.places.AutoCompleteCity;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import nl.brasario.auctionplatform.core.BaseViewModel;
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase;
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult;
import nl.brasario.auctionplatform.features.locationdialog.model.SelectedLocationState;
import nl.brasario.auctionplatform.features.locationdialog.usecase.GetAutoCompleteCityUseCase;
import nl.brasario.auctionplatform.features.locationdialog.usecase.LocationUseCases;

public final class LocationViewModel extends BaseViewModel {
    public final GetAutoCompleteCityUseCase searchUseCase;
    public final FetchUserLocationUseCase auctionDetailUseCase;
    public final LocationUseCases locationUseCase;
    public final LocationUseCases selectLocationUseCase;
    public final AnalyticsTracker stateHandle;
    public final MutableSharedFlow<String> searchQueryEvents;
    public final MutableStateFlow<SelectedLocationState> selectedLocationState;
    /**
     * Read-only view over selectedLocationState, so observers holding this type cannot set values;
     * every value set on the mutable state appears here.
     */
    public final StateFlow<SelectedLocationState> selectedLocation;
    public final MutableStateFlow<SearchQueryResult> searchQueryResultState;
    public final StateFlow<SearchQueryResult> searchQueryResult;

    public LocationViewModel(GetAutoCompleteCityUseCase searchCityUseCase, FetchUserLocationUseCase auctionDetailUseCase, LocationUseCases locationUseCase, LocationUseCases selectLocationUseCase, AnalyticsTracker stateHandle) {
        this.searchUseCase = searchCityUseCase;
        this.auctionDetailUseCase = auctionDetailUseCase;
        this.locationUseCase = locationUseCase;
        this.selectLocationUseCase = selectLocationUseCase;
        this.stateHandle = stateHandle;
        // With no replay and no buffer, emit suspends until every current subscriber has received
        // the query. A query emitted while nothing is subscribed is dropped.
        this.searchQueryEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Both states start as Idle, so observers see Idle until a lookup or search writes a
        // result.
        this.selectedLocationState = StateFlowKt.MutableStateFlow(SelectedLocationState.Idle.INSTANCE);
        this.selectedLocation = FlowKt.asStateFlow(this.selectedLocationState);
        this.searchQueryResultState = StateFlowKt.MutableStateFlow(SearchQueryResult.Idle.INSTANCE);
        this.searchQueryResult = FlowKt.asStateFlow(this.searchQueryResultState);
        // Search queries pass through a 300 ms delay before they are handled in the view model scope.
        // The pipeline is set up once per view model. The result handler receives this view model.
        LocationViewModelActions.launchSearchPipeline(this);
    }

    /**
     * Looks up the location of the chosen city; the outcome arrives in selectedLocationState.
     */
    public final void getLocationByPlaceId(AutoCompleteCity city) {
        LocationViewModelActions.launchLocationLookup(this, city);
    }

    /**
     * Stores the chosen city in the search history.
     */
    public final void addCityToHistory(AutoCompleteCity city) {
        LocationViewModelActions.launchAddToHistory(this, city);
    }

    /**
     * Searches the cities matching query; the results arrive in searchQueryResult.
     */
    public final void getAutoCompleteCity(String query) {
        LocationViewModelActions.launchSearch(this, query);
    }
}
