/*
 * Rebuilds the phone-number-exists sheet's arguments from a Bundle, the reverse of
 * ActionChangeNumberToPhoneNumberExistsSheet.arguments. fromBundle reads phoneNumber, maskedEmail
 * and tokenizedEmail in turn and throws IllegalArgumentException at the first one that is missing
 * or null, so it only returns three non-null strings.
 */
package phoneverify.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePhoneNumberPhoneNumberExistSheetArgs(
        val phoneNumber: String,
        val maskedEmail: String,
        val tokenizedEmail: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePhoneNumberPhoneNumberExistSheetArgs {
            // Set before any read so the Bundle unparcels its values with this class's loader.
            bundle.classLoader = ChangePhoneNumberPhoneNumberExistSheetArgs::class.java.classLoader
            // Each argument is checked the same way: containsKey tells a missing key from one
            // stored as null, and both cases throw with different messages.
            val phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val maskedEmail: String?
            if (bundle.containsKey("maskedEmail")) {
                maskedEmail = bundle.getString("maskedEmail")
                if (maskedEmail == null) {
                    throw IllegalArgumentException("Argument \"maskedEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maskedEmail\" is missing and does not have an android:defaultValue")
            }
            val tokenizedEmail: String?
            if (bundle.containsKey("tokenizedEmail")) {
                tokenizedEmail = bundle.getString("tokenizedEmail")
                if (tokenizedEmail == null) {
                    throw IllegalArgumentException("Argument \"tokenizedEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenizedEmail\" is missing and does not have an android:defaultValue")
            }

            // Reached only after all three checks pass.
            return ChangePhoneNumberPhoneNumberExistSheetArgs(
                    phoneNumber, maskedEmail, tokenizedEmail
            )
        }
    }
}
