/*
 * Handles a new CategoryLocation by fetching its auctions from the view model's use case and
 * forwarding every value of the resulting flow to the given collector.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

internal class FlatMapLatestAction(private val viewModel: InYourAreaViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, location: CategoryLocation) {
        // Loading is published first, so the screen shows this location as loading before emitAll
        // suspends for results.
        viewModel.screenState.update { InYourAreaScreenState.Loading(location) }

        viewModel.inYourAreaUseCase.getAuctionsByLocation(location).also {
            collector.emitAll(it)
        }
    }
}
