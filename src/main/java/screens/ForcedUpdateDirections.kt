package screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * The splash graph's action to the forced-update screen; it carries no arguments.
 */
class ForcedUpdateDirections : NavDirections by ActionOnlyNavDirections(R.id.toForcedUpdate)
