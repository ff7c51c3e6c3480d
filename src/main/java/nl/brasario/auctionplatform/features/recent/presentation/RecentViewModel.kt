/*
 * Holds the screen state for recently viewed auctions, favorites and active bids, and handles
 * placing bids and toggling favorites. recentsDataLiveData rebuilds one combined stream each time
 * refreshTrigger is set. That stream merges the user, recently viewed items, favorites and active
 * bids, and the last two stay empty while no user is logged in. Active bids are observed again
 * after each bid update event and overlaid with amounts from selectedBids, which updateSelectedBid
 * writes. A failed bid reaches the UI through pendingMenu.
 */
package nl.brasario.auctionplatform.features.recent.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auction2.Auction
import bidresult.BidSuccess
import app.auction.FailureError
import com.brasario.apptentive.model.ApptentiveEvent
import com.brasario.models.common.user.User
import directions.ActionDirections
import errors.ErrorMenu
import errors.ErrorMessage
import errors.GenericError
import events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import navigation.NavigationCommand
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.showFavoritesSuccess
import nl.brasario.auctionplatform.features.favorites.usecase.favoriteAuctions
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import recents.RecentsData
import user.UserRepository

class RecentViewModel(
    private val homeUseCase: ApptentiveLoggerUseCase,
    private val placeBidUseCase: PlaceBidUseCase,
    private val favoritesUseCase: FavoritesHelper,
    private val recentlyViewedUseCase: RecentlyViewedUseCase,
    private val favoritesRepository: FavoritesRepository,
    private val activeBidsUseCase: ActiveBidsUseCase,
    private val userRepository: UserRepository,
    private val bidsUseCase: BidUpdatesUseCase,
    private val favoritesMessenger: FavoritesMessenger,
    val navigator: Navigator,
) : ViewModel() {
    val pendingMenu: MutableLiveData<Event<ErrorMenu>> = MutableLiveData()
    /**
     * Starts as NONE so the first combined emission picks a tab; after that, later emissions leave
     * the choice alone.
     */
    val selectedTab: MutableLiveData<SelectedTab> = MutableLiveData(SelectedTab.NONE)
    /**
     * Maps an auction id to the bid amount chosen for it; injectSelectedBids reads it when active
     * bids are emitted.
     */
    val selectedBids: MutableStateFlow<MutableMap<String, Int>> = MutableStateFlow(mutableMapOf())
    /**
     * Starts with Unit so switchMap builds the stream at once; setting it again drops the old
     * flows and starts new ones.
     */
    val refreshTrigger: MutableLiveData<Unit> = MutableLiveData(Unit)

    fun placeBid(auction: Auction, amount: Int) {
        viewModelScope.launch {
            // Only BidSuccess and FailureError are handled; a success is logged as a place-bid
            // event.
            when (val result = placeBidUseCase.placeBid(auction, amount, PlaceBidSource.RECENT)) {
                BidSuccess -> homeUseCase.logEvent(ApptentiveEvent.PLACE_BID)
                is FailureError -> {
                    // Wrapped in Event so the menu is consumed once; a failure without a message
                    // falls back to GenericError.
                    pendingMenu.value = Event(
                        result.errorMessage?.let { ErrorMessage(it) } ?: GenericError(),
                    )
                }
            }
        }
    }

    fun updateSelectedBid(auction: ActiveBidAuction, amount: Int) {
        viewModelScope.launch {
            // first() returns the current map of the state flow, and the entry is written into
            // that same map.
            val bids = selectedBids.first()
            bids[auction.auction.id] = amount
            selectedBids.value = bids
        }
    }

    fun toggleFavorite(item: Auction, favorite: Boolean) {
        viewModelScope.launch {
            // The first callback shows the success message, and the other two navigate to fixed
            // destinations.
            favoritesUseCase.toggle(
                item,
                favorite,
                { showFavoritesSuccess(favoritesMessenger, it) },
                { navigator.navigate(NavigationCommand(ActionDirections(2131427420))) },
                { navigator.navigate(NavigationCommand(ActionDirections(2131427435))) },
            )
        }
    }

    val recentsDataLiveData: LiveData<RecentsData> = refreshTrigger.switchMap {
        val activeBidsFlow = bidsUseCase.repository.bidEvents.updates
            .onStart { emit(Unit) }
            .flatMapLatest {
                activeBidsUseCase.observe().map { injectSelectedBids(it) }
            }
        combine(
            userRepository.getUserFlow(),
            recentlyViewedUseCase.observe(),
            skipIfAnonymous(favoriteAuctions(favoritesRepository)),
            skipIfAnonymous(activeBidsFlow),
        ) { user: User?, recentlyViewed, favorites, activeBids ->
            if (selectedTab.value == SelectedTab.NONE) {
                // For example, a first emission with two active bids selects BIDS, while a null or
                // empty list selects RECENTS.
                selectedTab.value = if (!activeBids.isNullOrEmpty()) SelectedTab.BIDS else SelectedTab.RECENTS
            }
            RecentsData(user, recentlyViewed, favorites, activeBids)
        }.asLiveData()
    }

    // Emits an empty list while no user is logged in.
    private fun <T> skipIfAnonymous(flow: Flow<List<T>>): Flow<List<T>> =
        userRepository.getUserFlow().flatMapLatest { user: User? ->
            if (user != null) flow else flowOf(emptyList())
        }

    private suspend fun injectSelectedBids(bids: List<ActiveBidAuction>): List<ActiveBidAuction> {
        val selected = selectedBids.first()
        // For example, with selected {"a1" to 50} and bids for a1 and a2, a1 becomes a copy with
        // selectedBid 50 and a2 is returned unchanged.
        return bids.map { bid -> selected[bid.auction.id]?.let { bid.copy(selectedBid = it) } ?: bid }
    }
}
