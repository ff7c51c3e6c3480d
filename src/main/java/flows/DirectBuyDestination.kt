package flows

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.brivilio.model.BriviLio

/**
 * Opens the direct-buy screen (BriviLioFragment) for [briviLio], handed on under the key
 * "briviLio" that BriviLioFragmentArgs and BriviLioViewModel read.
 */
data class DirectBuyDestination(val briviLio: BriviLio) : NavDirections {
    override val actionId: Int get() = R.id.briviLioFragment

    override val arguments: Bundle get() = Bundle().apply { putParcelable("briviLio", briviLio) }
}
