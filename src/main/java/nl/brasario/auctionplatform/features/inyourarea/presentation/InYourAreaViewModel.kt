package nl.brasario.auctionplatform.features.inyourarea.presentation

import androidx.lifecycle.viewModelScope
import com.brasario.models.auction.category.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.flow.filterNotNullOr
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState
import nl.brasario.auctionplatform.features.inyourarea.model.filterAuctionsWithCategory
import nl.brasario.auctionplatform.features.inyourarea.model.toScreenState
import nl.brasario.auctionplatform.features.inyourarea.usecase.GetAuctionsByLocationUseCase
import nl.brasario.auctionplatform.features.inyourarea.usecase.GetLastKnownCityUseCase as LastKnownLocationUseCase
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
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
    val selectedCategory = MutableStateFlow<Category?>(null)
    val screenState = MutableStateFlow<InYourAreaScreenState>(InYourAreaScreenState.Initial)
    val uiState = screenState.asStateFlow()

    /** The screen state as the fragment reads it: the same read-only view as [uiState]. */
    val state: StateFlow<InYourAreaScreenState> get() = uiState

    /** Hands the tapped lot and its list on to the auction detail screen. */
    val auctionNavigation: AuctionsSnapshotUseCase get() = auctionsSnapshotUseUseCase

    init {
        val _isRefreshing: Flow<Boolean> = isRefreshing

        // While refreshing, the stored location is ignored and looked up again
        val _locationWithRefresh =
            combine(_isRefreshing, currentLocation) { isRefreshing, category ->
                getLocation(category = category.takeUnless { isRefreshing })
            }.filterNotNullOr {
                // When no location can be found, the refresh flag is cleared so it does not stay
                // set.
                isRefreshing.value = false
                // With no location the screen asks for the location permission instead.
                screenState.value = InYourAreaScreenState.PermissionRequired
            }

        // Location changes within 100 ms trigger one lookup, and flatMapLatest drops an unfinished
        // fetch once a newer location arrives.
        val _screenInitialState = _locationWithRefresh.debounce(100L).flatMapLatest {
            // Loading is shown for the new location before its first page arrives.
            screenState.value = InYourAreaScreenState.Loading(it)
            inYourAreaUseCase.getAuctionsByLocation(it)
                .catch { error ->
                    // A failed load clears refreshing too, so no spinner stays over the error.
                    isRefreshing.value = false
                    screenState.value = InYourAreaScreenState.Error(error)
                }
        }.combine(selectedCategory) { snapshots, selCategory ->
            // A null selection keeps every auction; otherwise only the auctions of that category
            // remain and the category is recorded.
            snapshots.filterAuctionsWithCategory(selCategory)
        }

        _screenInitialState
            .transform { state ->
                // A category with no auctions clears the selection instead of emitting, so that
                // value never reaches the screen.
                if (state.category != null && state.locationAuctions.isEmpty()) {
                    selectedCategory.update { null }
                } else {
                    emit(state)
                }
            }
            .onEach { state ->
                // Refreshing is cleared before the new state is set.
                isRefreshing.value = false
                screenState.value = state.toScreenState()
            }
            .catch {
                // A failed load clears refreshing too, so no spinner stays over the error.
                isRefreshing.value = false
                screenState.value = InYourAreaScreenState.Error(it)
            }
            .launchIn(viewModelScope)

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

    /** Filters the auctions by [category]; null shows them all. */
    fun setCategory(category: Category?) {
        SetCategoryAction(this, category)()
    }

    /** Sends the click event of the tapped lot. */
    fun clickInYourAreaEvent(productId: String) {
        ClickInYourAreaEventAction(locationProvider, productId)()
    }

    /** Sends the screen view of this screen. */
    fun trackInYourAreaScreenView() {
        TrackScreenViewAction(locationProvider)()
    }

    fun setLocation(location: CategoryLocation?) {
        viewModelScope.launch {
            // A location equal to the current one starts no new lookup, because StateFlow drops
            // equal values.
            currentLocation.update { location }
        }
    }

    /** Adds the lot to the favorites or takes it off; a refusal opens login, settings or an error dialog. */
    fun toggleFavorite(auction: Auction, favorite: Boolean) {
        viewModelScope.launch { ToggleFavoriteAction(this@InYourAreaViewModel, auction, favorite)() }
    }
}
