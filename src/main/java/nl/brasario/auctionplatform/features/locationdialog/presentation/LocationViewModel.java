package nl.brasario.auctionplatform.features.locationdialog.presentation;

import app.tracking.AnalyticsTracker;

import androidx.lifecycle.g_2;

import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.n_2;

import flows.FlowFactory;
import flows.ReadOnlyState;
import flows.TransformFlow;

import nl.brasario.auctionplatform.core.BaseViewModel;
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase;
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult;
import nl.brasario.auctionplatform.features.locationdialog.model.SelectedLocationState;
import nl.brasario.auctionplatform.features.locationdialog.usecase.GetAutoCompleteCityUseCase;
import nl.brasario.auctionplatform.features.locationdialog.usecase.LocationUseCases;

/**
 * Callers only see the ReadOnlyState wrappers. This class alone writes to the underlying states.
 */
public final class LocationViewModel extends BaseViewModel {
    public final GetAutoCompleteCityUseCase searchUseCase;
    public final FetchUserLocationUseCase auctionDetailUseCase;
    public final LocationUseCases locationUseCase;
    public final LocationUseCases selectLocationUseCase;
    public final AnalyticsTracker stateHandle;
    public final k searchQueryEvents;
    public final n_2 selectedLocationState;
    public final ReadOnlyState selectedLocation;
    public final n_2 searchQueryResultState;
    public final ReadOnlyState searchQueryResult;

    public LocationViewModel(GetAutoCompleteCityUseCase searchCityUseCase, FetchUserLocationUseCase auctionDetailUseCase, LocationUseCases locationUseCase, LocationUseCases selectLocationUseCase, AnalyticsTracker stateHandle) {
        this.searchUseCase = searchCityUseCase;
        this.auctionDetailUseCase = auctionDetailUseCase;
        this.locationUseCase = locationUseCase;
        this.selectLocationUseCase = selectLocationUseCase;
        this.stateHandle = stateHandle;
        // The query events and both states must exist before the pipeline below is built from
        // them.
        this.searchQueryEvents = FlowFactory.mutableSharedFlow(0, 0, null, 7);
        this.selectedLocationState = FlowFactory.mutableStateFlow(SelectedLocationState.Idle.INSTANCE);
        // Wraps the same state object, so it reflects every later write to selectedLocationState.
        this.selectedLocation = new ReadOnlyState(this.selectedLocationState);
        // Results start as Idle, so observers get a value before any search runs.
        this.searchQueryResultState = FlowFactory.mutableStateFlow(SearchQueryResult.Idle.INSTANCE);
        this.searchQueryResult = new ReadOnlyState(this.searchQueryResultState);
        // Search queries pass through a 300 ms delay before they are handled in the view model scope.
        LocationViewModel$1 queryTransform = new LocationViewModel$1(2, null);
        kotlinx.coroutines.flow.internal.d_2 searchResults = kotlinx.coroutines.flow.d_2.B(kotlinx.coroutines.flow.d_2.h(new TransformFlow(queryTransform, this.searchQueryEvents), 300L), new LocationViewModel$2(this, null));
        LocationViewModel$3 resultHandler = new LocationViewModel$3(this, null);
        // The pipeline is set up once per view model. The result handler receives this view model.
        kotlinx.coroutines.flow.d_2.v(new TransformFlow(searchResults, resultHandler, 3), g_2.o(this));
    }
}
