/*
 * Navigates to the my-favorites fragment destination through the view model's navigator;
 * ToggleFavoriteAction passes it as onLimitNavigation.
 */
package nl.brasario.auctionplatform.features.home.presentation

import navigation.NavControllerAction
import nl.brasario.auctionplatform.R

class ToggleFavoriteLimitNavigation(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.navigate(
            NavControllerAction(R.id.fragment_my_favorites),
        )
    }
}
