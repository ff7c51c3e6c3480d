package existingaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * To phone verification when no verification code could be sent to the new number, as the
 * change-number sheet goes there after its code request: a code can be requested again there, or
 * the number changed. The screen verifies the signed-in customer's number and does not show
 * [message], the string resource that tells why.
 */
data class EmailVerificationDirections(val message: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.registrationPhoneFragment

    override val arguments: Bundle
        get() = Bundle()
}
