/*
 * Navigation action to phone verification carrying the phone number and the fromResendCode flag,
 * packed into a new Bundle on each read of arguments.
 */
package phoneverify.args

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

data class ActionPhoneVerification internal constructor(val phoneNumber: String, val fromResendCode: Boolean) : NavDirections {
    override val actionId get() = R.id.action_to_phone_verification

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putBoolean("fromResendCode", this.fromResendCode)
        return result
    }
}
