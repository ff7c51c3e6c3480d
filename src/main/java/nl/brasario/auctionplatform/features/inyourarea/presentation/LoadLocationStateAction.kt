/*
 * Publishes a Loading state for the given location, then returns the result of the view model's
 * getLocation for that same location, typed as Any?. The state update always comes before that
 * call.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

internal class LoadLocationStateAction(private val viewModel: InYourAreaViewModel) {
    suspend operator fun invoke(isPermissionGranted: Boolean, location: CategoryLocation): Any? {
        viewModel.screenState.update { InYourAreaScreenState.Loading(location) }
        return viewModel.getLocation(location)
    }
}
