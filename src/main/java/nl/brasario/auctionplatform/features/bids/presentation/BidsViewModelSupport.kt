package nl.brasario.auctionplatform.features.bids.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
import app.bids.ActiveAuctionsUiState
import app.lifecycle.SharedHelper
import app.tracking.AnalyticsTracker
import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import loading.LoadingMessage
import mappers.toAuctionMini
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions
import nl.brasario.auctionplatform.features.bids.usecase.GetRecentAuctionsUseCase

/** The signed-in user; null while nobody is signed in. */
internal val SharedHelper.repositoryData: Flow<User?>
    get() = getRepositoryData()

/**
 * The recent auctions with their socket updates, as loading messages: progress first, then each
 * snapshot, or the failure that ends the load.
 */
internal operator fun GetRecentAuctionsUseCase.invoke(): LiveData<LoadingMessage<RecentAuctions>> = liveData {
    getRecentAuctions()
        .map<RecentAuctions, LoadingMessage<RecentAuctions>> { MessageLoadedState(it) }
        .onStart { emit(MessageLoadingState) }
        .catch { emit(MessageErrorState(it)) }
        .collect { emit(it) }
}

/**
 * Hands the active lots to the auction detail screen as the list it pages through, and gives the
 * active lots back for the signed-in user the list was loaded for.
 */
internal operator fun AuctionsSnapshotUseCase.invoke(recentAuctions: RecentAuctions, user: User?): ActiveAuctionsUiState {
    auctions = recentAuctions.active.map { it.auction.toAuctionMini() }
    return ActiveAuctionsUiState(user, recentAuctions.active)
}

/** Tracks a tap in a named list: the list name is also the click source. */
internal fun AnalyticsTracker.trackAuctionClick(auction: Auction, listing: List<Auction>?, list: String?, listName: String) =
    trackAuctionClick(auction, listing, list ?: listName, listName)
