package phoneinuse

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * Opens the phone-number-exists sheet from the contact info screen for a number that belongs to
 * another account; the sheet offers that account's masked email.
 */
data class PhoneInUseArgs(
    val phoneNumber: String,
    val maskedEmail: String,
    val tokenizedEmail: String,
) : NavDirections {
    override val actionId: Int get() = R.id.phoneNumberExist

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("phoneNumber", phoneNumber)
        result.putString("maskedEmail", maskedEmail)
        result.putString("tokenizedEmail", tokenizedEmail)
        return result
    }
}
