/*
 * Fetches the user's location and, when one is returned, puts its latitude and longitude into the
 * view model's dialog state, while a null location leaves that state unchanged.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import location.Coordinates

class FetchUserLocationAction(
    private val viewModel: SingleAuctionDetailViewModel
) {

    suspend operator fun invoke() {
        viewModel.userLocationUseCase.fetchLocation()?.let { location ->
            viewModel.dialogState.value = Coordinates(
                location.latitude,
                location.longitude
            )
        }
    }
}
