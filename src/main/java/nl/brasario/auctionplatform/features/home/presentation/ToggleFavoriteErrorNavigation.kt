package nl.brasario.auctionplatform.features.home.presentation

import events.NavigationEvent
import navigation.Direction
import nl.brasario.auctionplatform.R

class ToggleFavoriteErrorNavigation(private val viewModel: HomeViewModel) : () -> Unit {
    /**
     * Posts navigation to auction detail, with only the destination id attached.
     */
    override fun invoke() {
        viewModel.navigationEvents.post(NavigationEvent(Direction(R.id.showAuctionDetail)))
    }
}
