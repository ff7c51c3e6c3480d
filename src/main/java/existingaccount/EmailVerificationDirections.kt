package existingaccount

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * To the email verification of the profile graph when no verification code could be sent to
 * the phone; [message] is the string resource that tells why. The login button stays hidden.
 */
data class EmailVerificationDirections(val message: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.my_profile_nav_destination_email_verification

    override val arguments: Bundle
        get() = bundleOf("showLoginButton" to false, "message" to message)
}
