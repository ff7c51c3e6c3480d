/*
 * Combines viewed lots, favorites and active bids into one RecentsData view state, publishes it as
 * LiveData, and handles the user actions of the recents pages. Setting refreshTrigger restarts
 * loadRecentsData through switchMap. Each state that load produces then passes through
 * injectSelectedBidsToBidsData, which copies the bid amounts kept in selectedBids into the loaded
 * bids. selectedTab is shared state: the load sets it on the first data while it is NONE,
 * selectTab changes it, and showAuctionMenu reads it to pick the analytics source. Placing bids
 * and toggling favorites run as coroutines in viewModelScope and hand dialog and navigation
 * callbacks to the helpers they call.
 */
package nl.brasario.auctionplatform.features.recent.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.codec.ApiProvider
import channel.ActionChannel
import app.auction2.Auction
import com.brasario.models.auction.category.Category
import app.di.SingleCategoryAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.Direction
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.bids.usecase.GetRecentAuctionsUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.usecase.GetFavoritesUseCase
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.recent.usecase.GetRecentlyViewedAuctionsUseCase
import recents.RecentsData
import app.lifecycle.SharedHelper
import app.auction.AuctionsSnapshotUseCase
import app.tracking.AnalyticsTracker
import state.MessageLoadedState
import recents.RecentsViewState as MessageViewState
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import nl.brasario.auctionplatform.features.favorites.showFavoritesError
import state.MessageErrorState
import state.MessageLoadingState

class RecentViewModel(
    private val recentsUseCase: GetRecentlyViewedAuctionsUseCase,
    private val favoritesUseCase: GetFavoritesUseCase,
    private val bidsUseCase: GetRecentAuctionsUseCase,
    private val auctionsUseCase: SharedHelper,
    private val favoritesRepository: FavoritesHelper,
    private val auctionDetailUseCase: PlaceBidUseCase,
    private val homeCache: ApiProvider,
    private val homeUseCase: ApptentiveLoggerUseCase,
    private val dialogController: DialogController,
    private val navigator: NavigationController,
    val analyticsTracker: AnalyticsTracker,
    val snapshotStore: ActionChannel,
    private val allAuctions: Category,
    val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase
) : BaseViewModel() {

    /**
     * Starts with a value, so the first observer of recentsDataLiveData starts a load at once.
     * Each later assignment drops the running load and starts a fresh one.
     */
    val refreshTrigger = MutableLiveData(Unit)
    /**
     * Read once per load via first(), so a changed amount appears in the bids data only after the
     * next refresh. Lots with no entry get a null selectedBid.
     */
    internal val selectedBids = MutableStateFlow(mutableMapOf<String, Int>())
    /**
     * NONE means no tab is chosen yet. While it stays NONE, the first loaded data or
     * selectTab(NONE) replaces it with a concrete tab.
     */
    val selectedTab: MutableLiveData<SelectedTab> = MutableLiveData(SelectedTab.NONE)
    private val pendingMenu: MutableLiveData<() -> Unit> = MutableLiveData<() -> Unit>()
    /**
     * The outer switchMap restarts the load on every trigger. The inner switchMap builds a new
     * injected LiveData for each emitted state, so a newer state replaces the older one and no
     * stale state is shown.
     */
    val recentsDataLiveData = refreshTrigger.switchMap {
        loadRecentsData(recentsUseCase, favoritesUseCase, bidsUseCase).switchMap {
            injectSelectedBidsToBidsData(it)
        }
    }

    /**
     * Wraps a single state in a one-shot flow. A loaded state is rebuilt with its bids replaced by
     * the injected copies. Loading and error states pass through unchanged.
     */
    private fun injectSelectedBidsToBidsData(
        viewState: MessageViewState
    ): LiveData<MessageViewState> = flow<MessageViewState> {
        when (viewState) {
            is MessageLoadedState<*> -> {
                // The cast holds because loadRecentsData only ever wraps RecentsData in
                // MessageLoadedState.
                val viewStateData = viewState.data as RecentsData
                val newViewStateData = RecentsData(
                    summary = viewStateData.summary,
                    favorites = viewStateData.favorites,
                    recents = viewStateData.recents,
                    bids = injectSelectedBids(viewStateData.bids)
                )
                emit(MessageLoadedState(newViewStateData))
            }

            else -> emit(viewState)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    // Applies the locally chosen bid amounts, keyed by lot id, to the active bids.
    private suspend fun injectSelectedBids(
        bidsActiveAuctions: List<ActiveBidAuction>
    ) = selectedBids.first().let { selectedBids ->
        bidsActiveAuctions.map { activeBid ->
            activeBid.copy(
                selectedBid = selectedBids[activeBid.auction.lotId]
            )
        }
    }

    /**
     * Opens the single-category screen for the allAuctions category passed into this view model,
     * with null as the action's second argument.
     */
    fun navigateToAllAuctions() {
        navigator.navigate(
            Direction(
                SingleCategoryAction(
                    allAuctions,
                    null
                )
            )
        )
    }

    /**
     * Fire-and-forget: the coroutine belongs to viewModelScope and ends with it. Any result is
     * left to placeBidRequest and the bid use case.
     */
    fun placeBid(bid: Int, auction: Auction) {
        viewModelScope.launch {
            placeBidRequest(auctionDetailUseCase, auction, bid)
        }
    }

    /**
     * For NONE with data already loaded, picks a concrete tab: 0 bids gives RECENTS, and 2 bids
     * gives BIDS. Before the data is loaded, it stays NONE so that loadRecentsData chooses the tab
     * on the first data. Any other tab is set as given.
     */
    fun selectTab(tab: SelectedTab) {
        val viewState = recentsDataLiveData.value
        when (tab) {
            SelectedTab.NONE -> {
                if (viewState is MessageLoadedState<*>) {
                    this.selectedTab.value = if ((viewState.data as RecentsData).bids.isEmpty())
                        SelectedTab.RECENTS
                    else
                        SelectedTab.BIDS
                } else {
                    this.selectedTab.value = tab
                }
            }
            else ->
                this.selectedTab.value = tab
        }
    }

    fun toggleFavorite(auction: Auction, isLiked: Boolean) {
        viewModelScope.launch {
            toggleFavoriteRequest(auctionsUseCase, auction, isLiked)
        }
    }

    /**
     * Only reports an analytics click. It passes the list shown in the current tab as context, or
     * null when no data is loaded yet. With no tab chosen, it just logs.
     */
    fun showAuctionMenu(auction: Auction) {
        val value = recentsDataLiveData.value as? MessageLoadedState<*>
        // Nullable cast: a missing or non-loaded state yields null rather than throwing.
        val bids = value?.data as RecentsData?

        when (selectedTab.value) {
            SelectedTab.RECENTS -> analyticsTracker.trackAuctionClick(
                auction, bids?.recents, source = "RecentlyViewed", detailsType = "Recent_menu"
            )
            SelectedTab.FAVORITES -> analyticsTracker.trackAuctionClick(
                auction, bids?.favorites, source = "Favorites", detailsType = "Recent_menu"
            )
            // The bids tab reports the auctions inside the active bids, not the ActiveBidAuction
            // wrappers.
            SelectedTab.BIDS -> analyticsTracker.trackAuctionClick(
                auction, bids?.bids?.map { it.auction }, source = "Bids", detailsType = "Recent_menu"
            )
            else -> Timber.d("Not Implemented: auction is opened from list $selectedTab")
        }
    }


    /**
     * Copies the map and emits the copy rather than changing the current one in place, so the
     * StateFlow holds a new, unequal value. For example, {A=10} with 20 for lot B becomes {A=10,
     * B=20}. The same amount for the same lot produces an equal map and so emits nothing new.
     */
    fun updateSelectedBid(amount: Int, activeBidAuction: ActiveBidAuction) {
        viewModelScope.launch {
            selectedBids.value.let {
                val newMap = it.toMutableMap().apply {
                    this[activeBidAuction.auction.lotId] =
                        amount
                }
                selectedBids.emit(newMap)
            }
        }
    }

    /**
     * Loads the three pages' data together: the viewed lots, and for a signed-in user the
     * favorites and the active bids (empty lists otherwise). Emits loading first, then every
     * change of any source; a failure ends the load with an error state until the next refresh.
     * The first data picks the tab when none is chosen: BIDS with any bid, RECENTS otherwise.
     */
    private fun loadRecentsData(
        recentsUseCase: GetRecentlyViewedAuctionsUseCase,
        favoritesUseCase: GetFavoritesUseCase,
        bidsUseCase: GetRecentAuctionsUseCase,
    ): LiveData<MessageViewState> = combine(
        auctionsUseCase.observeUser(),
        recentsUseCase.getRecentlyViewed(),
        skipIfAnonymous(favoritesUseCase.getFavoriteAuctions()),
        skipIfAnonymous(bidsUseCase.getRecentAuctions().map { it.active }),
    ) { user, recents, favorites, bids ->
        RecentsData(summary = user, recents = recents, favorites = favorites, bids = bids)
    }
        .onEach { data ->
            if (selectedTab.value == SelectedTab.NONE) {
                selectedTab.value = if (data.bids.isEmpty()) SelectedTab.RECENTS else SelectedTab.BIDS
            }
        }
        .map<RecentsData, MessageViewState> { MessageLoadedState(it) }
        .onStart { emit(MessageLoadingState) }
        .catch { emit(MessageErrorState(it)) }
        .asLiveData(viewModelScope.coroutineContext)

    // Emits an empty list while nobody is signed in, without starting the source.
    private fun <T> skipIfAnonymous(source: Flow<List<T>>): Flow<List<T>> =
        auctionsUseCase.observeUser().flatMapLatest { user ->
            if (user != null) source else flowOf(emptyList())
        }

    /**
     * Stars or unstars [auction]. The favorites use case checks the sign-in itself ([userHelper]
     * is not needed for it): a signed-out user is sent to log in, a failure shows the favorites
     * error dialog, and a full favorites list the limit screen.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun toggleFavoriteRequest(userHelper: SharedHelper, auction: Auction, isLiked: Boolean) {
        favoritesRepository.setFavorite(
            auction,
            isLiked,
            showFavoritesError = { showFavoritesError(dialogController, it) },
            onErrorNavigation = { navigator.navigate(Direction(ActionOnlyNavDirections(ACTION_LOGIN_FOR_FAVORITES))) },
            onLimitNavigation = { navigator.navigate(Direction(ActionOnlyNavDirections(ACTION_FAVORITES_LIMIT))) },
        )
    }

    private companion object {
        // The app's actions to the login screen and to the favorites limit screen.
        const val ACTION_LOGIN_FOR_FAVORITES = 2131427420
        const val ACTION_FAVORITES_LIMIT = 2131427435
    }
}
