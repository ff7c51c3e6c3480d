/*
 * Feeds the bids screen from one load of recent auctions, started by setting a trigger, so nothing
 * loads until requestRecentAuctionsRefresh, refresh or a toggle with expired rows sets it. Each
 * load result is copied into a mediator, and both the historic and the active lists are derived
 * from that mediator. The active list is also rebuilt for every repository snapshot, and it
 * carries the amounts the user has picked, which are kept per auction id in a private map.
 * Republishing the mediator's current value makes both lists recompute without a new load. The
 * class also records clicks for tracking and navigates to the lot detail and order screens.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auction2.Auction
import app.bids.BidMessage
import events.ActionState
import kotlinx.coroutines.launch
import loading.LoadedState
import loading.LoadingMessage
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.bids.model.BidsToggle
import nl.brasario.auctionplatform.features.bids.model.HistoricBidAuction
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions
import nl.brasario.auctionplatform.features.bids.usecase.GetRecentAuctionsUseCase
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import app.lifecycle.SharedHelper
import app.auction.AuctionsSnapshotUseCase
import time.TimeProvider
import time.TimeUtils
import app.tracking.AnalyticsTracker
import app.di.AuctionDetailAction
import app.navigation.orders.OrderDestination
import mappers.toAuctionMini
import navigation.Direction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

class BidsViewModel(
    val bidsUseCase: GetRecentAuctionsUseCase,
    sharedHelper: SharedHelper,
    val auctionDetailUseCase: PlaceBidUseCase,
    val navigator: NavigationController,
    val homeUseCase: ApptentiveLoggerUseCase,
    private val timeProvider: TimeProvider,
    private val tracker: AnalyticsTracker,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase
) : BaseViewModel() {
    /**
     * Each Unit set here makes the switchMap below call bidsUseCase() again and drop the previous
     * load's source, so later emissions of an older load are ignored.
     */
    private val recentAuctionsTrigger = MutableLiveData<Unit>()

    /**
     * Converted to LiveData and read only through activeAuctionsLiveData's switchMap, so it is
     * collected while that list is observed.
     */
    private val activeAuctionsSource = sharedHelper.repositoryData.asLiveData()

    val bidUpdates = MutableLiveData<ActionState<BidMessage>>()

    private val recentAuctionsInternal: LiveData<LoadingMessage<RecentAuctions>> = recentAuctionsTrigger.switchMap {
        bidsUseCase()
    }

    /**
     * Kept as a mediator instead of exposing the switchMap result directly, so updateSelectedBid
     * can re-set its value and make the derived lists emit again.
     */
    val recentAuctionsLiveData = MediatorLiveData<LoadingMessage<RecentAuctions>>()
    /**
     * Selected amounts are not applied here, so picking an amount never changes the historic list.
     */
    val historicAuctionsLiveData = recentAuctionsLiveData.map { loadingMessage ->
        loadingMessage.map { it.historic }
    }

    /**
     * Each new snapshot re-subscribes to the mediator, so each load or pick runs applySelectedBids
     * and then the snapshot use case against the latest snapshot.
     */
    val activeAuctionsLiveData = activeAuctionsSource.switchMap { snapshot ->
        recentAuctionsLiveData.map { loadingMessage ->
            loadingMessage.map { auctionsSnapshotUseUseCase(applySelectedBids(it), snapshot) }
        }
    }

    /**
     * Keyed by auction id, and a later pick for the same id overwrites the earlier one. Nothing
     * here clears it, so picks survive reloads.
     */
    private val selectedBids = mutableMapOf<String, Int>()

    val selectedToggle = MutableLiveData<BidsToggle>()

    init {
        recentAuctionsLiveData.addSource(recentAuctionsInternal) {
            recentAuctionsLiveData.value = it
        }
    }

    /**
     * Sets each active row's selectedBid from the map. For example, with {"a1" to 50} and rows a1
     * and a2, a1 gets 50 and a2 gets null, replacing whatever a2 held. The historic rows pass
     * through unchanged.
     */
    fun applySelectedBids(auctions: RecentAuctions): RecentAuctions {
        val updatedActive = auctions.active.map { bidAuction ->
            val selectedBid = selectedBids[bidAuction.auction.id]
            bidAuction.copy(selectedBid = selectedBid)
        }
        return auctions.copy(active = updatedActive)
    }

    fun placeBid(amount: Int, auction: Auction) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            placeBidAndNotify(auction, amount)
        }
    }

    fun requestRecentAuctionsRefresh() {
        // Uses the value setter, so this must be called on the main thread.
        recentAuctionsTrigger.value = Unit
    }

    fun onBidsToggleChanged(selection: BidsToggle) {
        selectedToggle.value = selection

        // The check is skipped while loading, or when the loaded data or its active list is null.
        val loadingState = recentAuctionsLiveData.value
        if (loadingState is LoadedState) {
            val activeBids = loadingState.data?.active ?: return
            // If any active auction's expireTime is already past by timeProvider, the list is
            // stale, so a reload is started.
            if (activeBids.any { TimeUtils.isPast(timeProvider, it.auction.expireTime) }) {
                // There are auctions that have finished, refresh data
                requestRecentAuctionsRefresh()
            }
        }
    }

    fun trackAuctionSelection(auction: Auction) {
        val loadedState = recentAuctionsLiveData.value as? LoadedState<RecentAuctions>
        // Falls back to empty lists when the last value is not a loaded state.
        val activeAuctions =
            loadedState?.data?.active
                ?.map(ActiveBidAuction::auction)
                ?: emptyList()
        // Only historic rows that have a reopenedAuction count as closed candidates.
        val closedAuctions =
            loadedState?.data?.historic
                ?.mapNotNull(HistoricBidAuction::reopenedAuction)
                ?: emptyList()

        // Matches by equality and checks the active list first. An auction found in neither list
        // is tracked with a null list.
        val list = when {
            activeAuctions.contains(auction) -> activeAuctions
            closedAuctions.contains(auction) -> closedAuctions
            else -> null
        }

        tracker.trackAuctionClick(auction, list, null, listName = "ActiveBids")
    }

    /** Hands the tapped lot and its list to the auction detail screen. */
    val orderUseCase: AuctionsSnapshotUseCase
        get() = auctionsSnapshotUseUseCase

    /** Loads the recent auctions again, as a pull to refresh does. */
    fun refresh() {
        requestRecentAuctionsRefresh()
    }

    /**
     * Remembers the amount picked in a row, keyed by the auction id, and republishes the last
     * load so the active list shows it.
     */
    fun updateSelectedBid(amount: Int, auction: ActiveBidAuction) {
        // Stores the pick before republishing, so applySelectedBids sees it on the recompute.
        selectedBids[auction.auction.id] = amount
        // Re-sets the same value only to trigger a new emission. This does nothing if no value has
        // been loaded yet.
        recentAuctionsLiveData.value?.let { recentAuctionsLiveData.value = it }
    }

    /** Opens the lot that auctions the product of a closed bid again. */
    fun navigateToReopenedAuction(auction: Auction) {
        trackAuctionSelection(auction)
        // Stored on the shared snapshot use case before navigating to the lot.
        auctionsSnapshotUseUseCase.selectedAuction = auction.toAuctionMini()
        navigator.navigate(
            Direction(
                AuctionDetailAction(
                    AuctionDetailParameter.Auction(
                        erpProductId = auction.erpProductId,
                        productId = auction.productId,
                        lotId = auction.lotId,
                    )
                )
            )
        )
    }

    /** Opens the order of a won lot. */
    fun navigateToOrderDetails(orderId: String) {
        navigator.navigate(Direction(OrderDestination(orderId)))
    }
}
