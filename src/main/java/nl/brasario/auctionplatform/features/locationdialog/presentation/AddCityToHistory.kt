/*
 * Records the chosen autocomplete city by passing it to selectLocationUseCase.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import app.places.AutoCompleteCity

internal suspend fun LocationViewModel.addCityToHistory(city: AutoCompleteCity) {
	selectLocationUseCase(data = city)
}
