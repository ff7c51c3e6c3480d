/*
 * Stores the CategoryLocation given at construction as the view model's currentLocation, replacing
 * the previous value on each call.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

internal class SetLocationAction(private val viewModel: InYourAreaViewModel, private val location: CategoryLocation) {
    operator fun invoke() {
        viewModel.currentLocation.update { location }
    }
}
