/*
 * Rebuilds the phone verify screen's arguments from a navigation Bundle. Each key is read only
 * when present, and a missing key falls back to a fixed default. phoneNumber becomes null,
 * performProfileCompletedCheckBeforeVerification becomes true, and every other flag becomes false.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneVerifyFragmentArgs(
    val phoneNumber: String?,
    val requestVerificationCode: Boolean,
    val performProfileCompletedCheckBeforeVerification: Boolean,
    val fromChangeNumber: Boolean,
    val fromResendCode: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PhoneVerifyFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PhoneVerifyFragmentArgs::class.java.classLoader
            val __phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                __phoneNumber = null
            }
            val __requestVerificationCode: Boolean
            if (bundle.containsKey("requestVerificationCode")) {
                __requestVerificationCode = bundle.getBoolean("requestVerificationCode")
            } else {
                __requestVerificationCode = false
            }
            val __performProfileCompletedCheckBeforeVerification: Boolean
            if (bundle.containsKey("performProfileCompletedCheckBeforeVerification")) {
                __performProfileCompletedCheckBeforeVerification =
                        bundle.getBoolean("performProfileCompletedCheckBeforeVerification")
            } else {
                // This is the only flag whose default is true, so an empty bundle still asks for
                // the profile-completed check.
                __performProfileCompletedCheckBeforeVerification = true
            }
            val __fromChangeNumber: Boolean
            if (bundle.containsKey("fromChangeNumber")) {
                __fromChangeNumber = bundle.getBoolean("fromChangeNumber")
            } else {
                __fromChangeNumber = false
            }
            val __fromResendCode: Boolean
            if (bundle.containsKey("fromResendCode")) {
                __fromResendCode = bundle.getBoolean("fromResendCode")
            } else {
                __fromResendCode = false
            }
            // For example, a bundle holding only fromResendCode=true gives (null, false, true,
            // false, true).
            return PhoneVerifyFragmentArgs(
                    __phoneNumber,
                    __requestVerificationCode,
                    __performProfileCompletedCheckBeforeVerification,
                    __fromChangeNumber,
                    __fromResendCode
                                          )
        }
    }
}
