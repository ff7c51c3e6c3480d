/*
 * Turns the alarm auctions into a LiveData stream of the base class's loading, loaded and error
 * states, and lets the screen mark auctions as favorites. A trigger feeds switchMap, which asks
 * the use case for a fresh flow each time refresh fires. Favorite changes run as coroutines
 * through FavoritesHelper, which gets callbacks to show errors and to navigate.
 */
package nl.brasario.auctionplatform.features.alarm.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
import app.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.alarm.usecase.GetAlarmAuctionsUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.showFavoritesError

class AlarmViewModel(
		private val getAlarmAuctionsUseCase: GetAlarmAuctionsUseCase,
		private val favoritesHelper: FavoritesHelper,
		private val dialogController: DialogController,
		private val navigator: NavigationController,
		val auctionTracker: AnalyticsTracker,
		val selectedAuctionHolder: AuctionsSnapshotUseCase,
) : BaseViewModel() {

	/**
	 * Starts holding Unit, so state loads once as soon as it is observed, without a call to
	 * refresh.
	 */
	private val refreshTrigger = MutableLiveData(Unit)

	/**
	 * switchMap drops the previous flow's LiveData on each trigger, so only the latest request
	 * reaches observers.
	 */
	val state = refreshTrigger.switchMap {
		getAlarmAuctionsUseCase
				.getAuctions()
				.asLiveData()
	}

	/** The base's loading, loaded and error states of the flow. */
	@JvmName("flowAsLiveData")
	private fun <T> Flow<T>.asLiveData() = asLiveData(this)

	fun refresh() {
		// Setting Unit again still notifies switchMap, because LiveData does not compare values;
		// setValue must run on the main thread.
		refreshTrigger.value = Unit
	}

	fun toggleFavorite(favoriteItem: Auction, isFavorite: Boolean) {
		// The coroutine lives in viewModelScope, so it is cancelled if the view model is cleared
		// before setFavorite finishes.
		viewModelScope.launch {
			// Navigation action ids are raw resource ids
			favoritesHelper.setFavorite(
					productEntity = favoriteItem,
					isFavorite = isFavorite,
					showFavoritesError = { error -> showFavoritesError(dialogController, error) },
					onErrorNavigation = {
						navigator.navigate(Direction(ActionOnlyNavDirections(2131427420)))
					}
			) {
				// This trailing lambda is setFavorite's last argument, separate from onErrorNavigation.
				navigator.navigate(Direction(ActionOnlyNavDirections(2131427435)))
			}
		}
	}
}
