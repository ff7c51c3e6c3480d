package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.models.auction.category.Category
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.flow.FlowTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.map.model.MapCategories
import nl.brasario.auctionplatform.features.map.usecase.GetAuctionsInAreaUseCase
import nl.brasario.auctionplatform.features.map.usecase.ListenMapAuctionUseCase
import nl.brasario.auctionplatform.features.map.usecase.RefreshExpiredMapAuctionUseCase
import app.auction.AuctionsSnapshotUseCase

/**
 * View model for the Auction Map.
 */
class AuctionsMapViewModel(
    val auctionDetailUseCase: FetchUserLocationUseCase,
    val mapAuctionsUseCase: GetAuctionsInAreaUseCase,
    val mapCategoriesUseCase: ListenMapAuctionUseCase,
    val userLocationUseCase: RefreshExpiredMapAuctionUseCase,
    refreshMapAuctionUseCase: RefreshExpiredMapAuctionUseCase,
    val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
) : BaseViewModel() {

    /**
     * The user's current location.
     */
    val userLocationFlow: MutableStateFlow<LatLng?> = MutableStateFlow(null)

    /**
     * The user's location in the form of a LiveData object.
     */
    val userLocationLiveData = FlowTransformer(userLocationFlow, 16).asLiveData()

    /**
     * A location that is merged with the user's location.
     */
    val searchLocationFlow: MutableStateFlow<LatLng?> = MutableStateFlow(null)

    /**
     * The merged locations in the form of a LiveData object.
     */
    val locationLiveData = FlowTransformer(merge(userLocationFlow, searchLocationFlow), 16).asLiveData()

    /**
     * Auction that is selected.
     */
    val selectedAuctionLiveData: MutableLiveData<AuctionOverview?> = MutableLiveData()

    /**
     * Auctions LiveData.
     */
    val auctionsLiveData: MutableLiveData<List<AuctionOverview>> = MutableLiveData()

    /**
     * Auction of the user.
     */
    val myAuctionLiveData: MutableLiveData<AuctionOverview?> = MutableLiveData()

    /**
     * List of Map Categories.
     */
    var categories: List<Category> = emptyList()

    /**
     * Null while no auction is selected.
     */
    val selectedAuctionFlow: MutableStateFlow<AuctionOverview?> = MutableStateFlow(null)

    /**
     * The visible boundaries of the display map.
     */
    var visibleBounds: LatLngBounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
    /**
     * Selected category id, null until one is set. The map categories below are combined with it,
     * so every change here makes categoriesLiveData emit again with the latest categories. Nothing
     * is emitted until getMapCategories delivers its first value.
     */
    val categoryFlow = MutableStateFlow<String?>(null)

    /**
     * Map Categories.
     */
    val categoriesLiveData: LiveData<MapCategories> =
        combine(refreshMapAuctionUseCase.getMapCategories(), categoryFlow) { categories, id ->
            return@combine MapCategories(categories, id)
        }.asLiveData()

    /**
     * Holds the running auctions fetch so the camera idle listener can cancel it before starting
     * another. Null until the first fetch.
     */
    var auctionsJob: Job? = null

    /**
     * Listen for the auction at the given location.
     */
    fun listenAuction(location: LatLng) {
        // Each call starts a new coroutine and earlier listeners are not cancelled here. All of
        // them stop only when viewModelScope is cleared with the view model.
        viewModelScope.launch { auctionsSnapshotUseUseCase.listenAuction(location) }
    }
}
