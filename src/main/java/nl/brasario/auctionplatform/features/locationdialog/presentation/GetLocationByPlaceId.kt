/*
 * Turns an autocomplete entry into coordinates via locationUseCase and publishes the outcome on
 * selectedLocationState as Loading, then Success or Idle.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import app.places.AutoCompleteCity
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.features.locationdialog.model.SelectedLocationState

internal suspend fun LocationViewModel.getLocationByPlaceId(place: AutoCompleteCity) {
	selectedLocationState.emit(SelectedLocationState.Loading)

	with(receiver = locationUseCase) {
		// The Success value pairs the looked-up coordinates with the autocomplete entry's own
		// name, not any name from the lookup.
		getLocation(itemId = place.placeId)?.let { location ->
			selectedLocationState.emit(
				value = SelectedLocationState.Success(
					data = CategoryLocation(
						latitude = location.latitude,
						longitude = location.longitude,
						name = place.name
					)
				)
			)
		} ?: selectedLocationState.emit(value = SelectedLocationState.Idle)
	}
}
