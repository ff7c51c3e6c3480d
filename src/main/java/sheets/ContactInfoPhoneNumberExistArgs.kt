/*
 * Rebuilds the destination's three string arguments from a Bundle. Each key must be present and
 * hold a non-null string, or fromBundle throws IllegalArgumentException naming that key.
 */
package sheets

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the contact info's phone-number-exists sheet, as phoneinuse.PhoneInUseArgs writes
 * them.
 */
data class ContactInfoPhoneNumberExistArgs(
        val phoneNumber: String,
        val maskedEmail: String,
        val tokenizedEmail: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactInfoPhoneNumberExistArgs {
            // Set before any read, so the bundle unparcels its contents with this app's class
            // loader.
            bundle.classLoader = ContactInfoPhoneNumberExistArgs::class.java.classLoader
            return ContactInfoPhoneNumberExistArgs(
                    requireString(bundle, "phoneNumber"),
                    requireString(bundle, "maskedEmail"),
                    requireString(bundle, "tokenizedEmail")
            )
        }

        /**
         * Two separate checks tell an absent key apart from one stored as null. For example,
         * "phoneNumber" mapped to null gives the non-null message, not the missing one.
         */
        private fun requireString(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return bundle.getString(key)
                    ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
