package nl.brasario.auctionplatform.features.registration.phonenumberexist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the phone-number-exists dialog, as ActionShowPhoneNumberExist puts them: the number
 * and the masked and tokenized email of the account that has it.
 */
data class PhoneNumberExistDialogArgs(val phoneNumber: String, val email: String, val tokenizedEmail: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneNumberExistDialogArgs {
            bundle.classLoader = PhoneNumberExistDialogArgs::class.java.classLoader
            return PhoneNumberExistDialogArgs(
                requireNotNull(bundle.getString("phoneNumber")) { "Required argument \"phoneNumber\" is missing." },
                requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing." },
                requireNotNull(bundle.getString("tokenizedEmail")) { "Required argument \"tokenizedEmail\" is missing." },
            )
        }
    }
}
