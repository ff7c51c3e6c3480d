/*
 * A navigation action from the profile that passes a phone number and a fromChangeNumber flag as
 * plain bundle entries, each under a key matching its property name.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

data class ProfileToPhoneVerification(
    val phoneNumber: String,
    val fromChangeNumber: Boolean,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_profile_to_changePhoneNumberActivity
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            result.putBoolean("fromChangeNumber", this.fromChangeNumber)
            return result
        }
}
