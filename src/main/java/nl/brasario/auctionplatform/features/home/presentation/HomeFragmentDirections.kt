package nl.brasario.auctionplatform.features.home.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * The home screen's actions in the home navigation graph.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        /** Opens the screen that asks to turn push notifications on. */
        fun actionHomeFragmentToPushNotificationPromoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_pushNotificationPromoFragment)
    }
}
