/*
 * Finds the device's current location and publishes it through selectedLocationState, going
 * Loading, then Success or Idle.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import app.analytics.SearchInYourAreaEvent
import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.locationdialog.model.SelectedLocationState

internal suspend fun LocationViewModel.fetchUserLocation() {
	selectedLocationState.update { SelectedLocationState.Loading }

	// The elvis branch runs only when no location is returned, because the let block ends in
	// update, which returns Unit.
	auctionDetailUseCase.getCurrentLocation(true)?.let { location ->
		val provinceName = location.name

		// Only named locations are reported to analytics
		if (provinceName != null) {
			// Reports the location's name to analytics before the Success state is published.
			stateHandle.analytics.track(
				event = SearchInYourAreaEvent(label = provinceName)
			)
		}

		selectedLocationState.update {
			SelectedLocationState.Success(data = location)
		}
	} ?: selectedLocationState.update { SelectedLocationState.Idle }
}
