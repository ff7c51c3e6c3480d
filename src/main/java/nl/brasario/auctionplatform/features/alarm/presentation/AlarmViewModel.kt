package nl.brasario.auctionplatform.features.alarm.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
import app.tracking.AnalyticsTracker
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
		private val analyticsTracker: AnalyticsTracker,
		private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
) : BaseViewModel() {

	/**
	 * Starts out holding Unit so auctionsLiveData loads as soon as it is observed. Setting it
	 * again makes switchMap drop the old source and call getAuctions afresh.
	 */
	private val refreshTrigger = MutableLiveData(Unit)

	val auctionsLiveData = refreshTrigger.switchMap {
		getAlarmAuctionsUseCase
				.getAuctions()
				.asLiveData()
	}

	fun toggleFavorite(favoriteItem: Auction, isFavorite: Boolean) {
		// Runs in viewModelScope, so the favorite update is cancelled when this ViewModel is
		// cleared.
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
