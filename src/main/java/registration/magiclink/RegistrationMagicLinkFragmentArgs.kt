/*
 * Builds the typed navigation arguments for the magic-link registration screen from a Bundle.
 * fromBundle requires mailAddress and tokenizedEmail and throws IllegalArgumentException when
 * either key is absent or holds null, while showLoginButton is optional.
 */
package registration.magiclink

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavArgs

data class RegistrationMagicLinkFragmentArgs(
    public val mailAddress: String,
    public val tokenizedEmail: String,
    public val showLoginButton: Boolean,
) : NavArgs {
    public companion object {
        @SuppressLint("DeprecatedMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationMagicLinkFragmentArgs {
            // The class loader is set before any value is read, so the bundle is unpacked with the
            // loader of this class.
            bundle.classLoader = RegistrationMagicLinkFragmentArgs::class.java.classLoader
            val __mailAddress : String?
            if (bundle.containsKey("mailAddress")) {
                // getString returns null for a stored null and also for a non-String value under
                // this key, and both cases are rejected below.
                __mailAddress = bundle.getString("mailAddress")
                if (__mailAddress == null) {
                    throw IllegalArgumentException("Argument \"mailAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mailAddress\" is missing and does not have an android:defaultValue")
            }
            val __tokenizedEmail : String?
            if (bundle.containsKey("tokenizedEmail")) {
                __tokenizedEmail = bundle.getString("tokenizedEmail")
                if (__tokenizedEmail == null) {
                    throw IllegalArgumentException("Argument \"tokenizedEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tokenizedEmail\" is missing and does not have an android:defaultValue")
            }
            val __showLoginButton : Boolean
            // A present key is used as stored; a bundle holding only the two strings yields
            // showLoginButton = true.
            if (bundle.containsKey("showLoginButton")) {
                __showLoginButton = bundle.getBoolean("showLoginButton")
            } else {
                __showLoginButton = true
            }
            return RegistrationMagicLinkFragmentArgs(__mailAddress, __tokenizedEmail, __showLoginButton)
        }
    }
}
