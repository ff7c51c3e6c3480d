package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

/**
 * Opens the auction detail screen for a lot, a supplier's product or the direct deal; the screen
 * reads the parameter from its "parameters" argument.
 */
data class AuctionDetailDirections(val parameter: AuctionDetailParameter) : NavDirections {
    override val actionId: Int = R.id.global_action_auction_details

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("parameters", parameter) }
}
