package login

import android.os.Bundle
import navigation.NavDirection
import nl.brasario.auctionplatform.R

class ChangePhoneNumberAction(
    val phoneNumber: String
) : NavDirection {
    override fun getActionId(): Int = R.id.action_changePhoneNumber

    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        // Uses the same "phoneNumber" key that PhoneVerifyFragmentArgs.fromBundle reads.
        __outBundle.putString("phoneNumber", this.phoneNumber)
        return __outBundle
    }

    /**
     * Equality and hashCode both depend only on phoneNumber, so they stay consistent.
     */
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
