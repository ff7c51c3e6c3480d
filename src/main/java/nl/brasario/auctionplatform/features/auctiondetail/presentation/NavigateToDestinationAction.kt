/*
 * Navigates through the fragment's navigator with an action-only direction, so no arguments are
 * passed along.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.navigation.ActionOnlyNavDirections
import navigation.Direction

internal class NavigateToDestinationAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.navigate(Direction(ActionOnlyNavDirections(2131427435)))
    }
}
