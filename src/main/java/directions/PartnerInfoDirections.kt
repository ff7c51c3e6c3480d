package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * Opens the partner information of a creditor; the screen loads it by creditorNumber.
 */
data class PartnerInfoDirections(val creditorNumber: String) : NavDirections {
    override val actionId: Int = R.id.action_to_partnerInfo_global

    override val arguments: Bundle
        get() = Bundle().apply { putString("creditorNumber", creditorNumber) }
}
