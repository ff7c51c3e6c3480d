package nl.brasario.auctionplatform.features.inyourarea.presentation

import androidx.lifecycle.viewModelScope
import flows.FlowWrapper
import flows.ResultFuture
import flows.TransformingFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.MappedFlow
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.flow.filterNotNullOr
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState
import nl.brasario.auctionplatform.features.inyourarea.usecase.GetAuctionsByLocationUseCase
import nl.brasario.auctionplatform.features.inyourarea.usecase.LastKnownLocationUseCase
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import app.flow.SwitchingFlow
import app.auction.AuctionsSnapshotUseCase
import app.tracking.AnalyticsTracker

class InYourAreaViewModel(
    val inYourAreaUseCase: GetAuctionsByLocationUseCase,
    val favorites: FavoritesHelper,
    val dialogController: DialogController,
    val navigator: NavigationController,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    private val categoryLocationUseCase: FetchUserLocationUseCase,
    private val fallbackLocationUseCase: LastKnownLocationUseCase,
    private val locationProvider: AnalyticsTracker,
) : BaseViewModel() {
    val isRefreshing = MutableStateFlow(false)
    val currentLocation = MutableStateFlow<CategoryLocation?>(null)
    val selectedCategory = MutableStateFlow<CategoryLocation?>(null)
    val screenState = MutableStateFlow<InYourAreaScreenState>(InYourAreaScreenState.Initial)
    val uiState = ResultFuture(screenState)

    init {
        val _isRefreshing = SwitchingFlow(isRefreshing, 0)

        // While refreshing, the stored location is ignored and looked up again
        val _locationWithRefresh =
            combine(_isRefreshing, currentLocation) { isRefreshing, category ->
                getLocation(category = category.takeUnless { isRefreshing })
            }.filterNotNullOr {
                // When no location can be found, the refresh flag is cleared so it does not stay
                // set.
                isRefreshing.value = false
            }

        // Location changes within 100 ms trigger one lookup, and flatMapLatest drops an unfinished
        // fetch once a newer location arrives.
        val _screenInitialState = FlowWrapper(_locationWithRefresh).debounce(100L).flatMapLatest {
            inYourAreaUseCase.getAuctionsByLocation(it)
        }.combine(selectedCategory) { snapshots, selCategory ->
            snapshots.filter {
                // A null selection keeps every snapshot; otherwise the category name must match,
                // ignoring case.
                selCategory == null || it.category.equals(selCategory.name, true)
            }
        }

        TransformingFlow(
            TransformingFlow(
                MappedFlow(_screenInitialState, this, 10),
                { state -> screenState.value = state },
                3,
            ),
            { isRefreshing.value = false },
        ).launchIn(viewModelScope)

        // Any new non-null location clears the category filter.
        viewModelScope.launch {
            currentLocation
                .filterNotNull()
                .collect { selectedCategory.value = null }
        }
    }

    /**
     * A stored location wins; otherwise the fetched category location, then the last known city,
     * and the result may still be null.
     */
    suspend fun getLocation(category: CategoryLocation?) = if (category != null) {
        category
    } else {
        categoryLocationUseCase.fetchCategoryLocation(true)
            ?: fallbackLocationUseCase.getLastKnownCity()
    }

    /**
     * Returns true only when a category was selected; the reset itself is emitted later in a
     * coroutine.
     */
    fun deselectCategory(): Boolean = (selectedCategory.value != null).also {
        if (it) {
            viewModelScope.launch {
                selectedCategory.emit(null)
            }
        }
    }

    fun reload() {
        viewModelScope.launch {
            // A reload while the flag is already true emits nothing, since StateFlow drops equal
            // values.
            isRefreshing.update { true }
        }
    }

    fun setLocation(location: CategoryLocation) {
        viewModelScope.launch {
            // A location equal to the current one starts no new lookup, because StateFlow drops
            // equal values.
            currentLocation.update { location }
        }
    }
}
