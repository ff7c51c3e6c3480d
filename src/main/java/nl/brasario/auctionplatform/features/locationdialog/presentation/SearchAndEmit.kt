/*
 * Runs a city search for a query and emits its result into an untyped flow collector.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.searchAndEmit(viewModel: LocationViewModel, query: String) {
	emit(value = viewModel.searchUseCase.searchCities(query = query))
}
