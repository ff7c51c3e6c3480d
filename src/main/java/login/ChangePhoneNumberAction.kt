/*
 * Carries a navigation action to the change-phone-number destination, with the phone number packed
 * into a fresh Bundle each time arguments is read; equality and hash depend only on that number.
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

class ChangePhoneNumberAction(
    val phoneNumber: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_changePhoneNumber

    override val arguments: Bundle
        get() {
            val __outBundle = Bundle()
            // The "phoneNumber" key must match the argument name the destination reads.
            __outBundle.putString("phoneNumber", this.phoneNumber)
            return __outBundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangePhoneNumberAction) return false

        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String = "ActionChangePhoneNumber(phoneNumber=$phoneNumber)"
}
