package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auction.AuctionsSnapshotUseCase
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.map.MapAuction
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import events.ActionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mapview.ProgressIdle
import mapview.ProgressState
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.map.model.MapCategories
import nl.brasario.auctionplatform.features.map.model.toMapCategories
import nl.brasario.auctionplatform.features.map.usecase.GetAuctionsInAreaUseCase
import nl.brasario.auctionplatform.features.map.usecase.GetMapCategoriesUseCase
import nl.brasario.auctionplatform.features.map.usecase.ListenMapAuctionUseCase
import nl.brasario.auctionplatform.features.map.usecase.RefreshExpiredMapAuctionUseCase

/**
 * View model for the Auction Map.
 */
class AuctionsMapViewModel(
    val userLocationUseCase: FetchUserLocationUseCase,
    val mapAuctionsUseCase: GetAuctionsInAreaUseCase,
    val auctionListenerUseCase: ListenMapAuctionUseCase,
    val auctionDetailUseCase: RefreshExpiredMapAuctionUseCase,
    mapCategoriesUseCase: GetMapCategoriesUseCase,
    /** Carries the auction opened from the map's sheet to the auction detail screen. */
    val auctionHolder: AuctionsSnapshotUseCase,
) : BaseViewModel() {

    /**
     * The selected auction, null while none is selected.
     */
    val userLocationFlow: MutableStateFlow<MapAuction?> = MutableStateFlow(null)

    /**
     * The user's location, one event per fetch (see fetchUserLocation).
     */
    val categoryFlow = MutableStateFlow<ActionState<LatLng>?>(null)

    /**
     * The user's location in the form of a LiveData object, for its marker. Every LiveData below
     * wraps each location in its own ActionState, since an ActionState is handled only once.
     */
    val categoryLiveData: LiveData<ActionState<LatLng>> =
        categoryFlow.filterNotNull().map { ActionState(it.content) }.asLiveData()

    /**
     * A location the screen was opened with, which replaces the user's location.
     */
    val selectedCategoryFlow = MutableStateFlow<ActionState<LatLng>?>(null)

    /**
     * Where the camera goes: the user's location or the location the screen was opened with.
     */
    val selectedCategoryLiveData: LiveData<ActionState<LatLng>> =
        combine(categoryFlow, selectedCategoryFlow) { user, selected -> selected ?: user }
            .filterNotNull().distinctUntilChanged().map { ActionState(it.content) }.asLiveData()

    /**
     * One event per user location, after which the auctions of the visible area are loaded.
     */
    val userLocationLiveData: LiveData<ActionState<LatLng>> =
        categoryFlow.filterNotNull().map { ActionState(it.content) }.asLiveData()

    /**
     * An event that collapses the auction sheet: the selected auction closed, or the sheet's handle
     * was tapped.
     */
    val selectedAuctionLiveData: MutableLiveData<ActionState<Any>> = MutableLiveData()

    /**
     * Auctions of the visible area: idle, loading or loaded.
     */
    val auctionsLiveData: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    /**
     * Auctions of the last fetch; a tapped location is matched against them.
     */
    var categories: List<MapAuction> = emptyList()

    /**
     * The visible boundaries of the display map.
     */
    var visibleBounds: LatLngBounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))

    /**
     * Selected category, null until one is set. The map categories below are combined with it,
     * so every change here makes categoriesLiveData emit again with the latest categories. Nothing
     * is emitted until getMapCategories delivers its first value.
     */
    val categoryIdFlow = MutableStateFlow<Category?>(null)

    /**
     * Map Categories.
     */
    val categoriesLiveData: LiveData<MapCategories> =
        combine(mapCategoriesUseCase.getMapCategories(), categoryIdFlow) { categories, category ->
            return@combine categories.toMapCategories(category)
        }.asLiveData()

    /**
     * Holds the running auctions fetch so a newer one can cancel it first. Null until the first
     * fetch.
     */
    var auctionsJob: Job? = null

    /**
     * Holds the following of the selected auction, cancelled when another is selected.
     */
    private var selectionJob: Job? = null

    /**
     * Loads the auctions of the area the map shows now.
     */
    fun setVisibleBounds(map: GoogleMap) {
        visibleBounds = map.projection.visibleRegion.latLngBounds
        fetchAuctions()
    }

    /**
     * Selects the auction at the given location and follows its updates; null clears the
     * selection.
     */
    fun selectAuction(location: LatLng?) {
        selectionJob?.cancel()
        selectionJob = viewModelScope.launch { listenAuction(location) }
    }
}
