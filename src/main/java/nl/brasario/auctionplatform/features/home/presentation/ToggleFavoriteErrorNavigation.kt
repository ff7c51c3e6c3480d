/*
 * Navigates to the auction detail destination through the view model's navigator;
 * ToggleFavoriteAction passes it as onErrorNavigation.
 */
package nl.brasario.auctionplatform.features.home.presentation

import navigation.NavControllerAction
import nl.brasario.auctionplatform.R

class ToggleFavoriteErrorNavigation(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.navigate(NavControllerAction(R.id.showAuctionDetail))
    }
}
