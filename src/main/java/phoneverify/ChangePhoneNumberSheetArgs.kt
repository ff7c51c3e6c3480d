/*
 * Rebuilds the change-phone-number sheet's argument from its navigation bundle and fails at once
 * when the number is absent or null.
 */
package phoneverify

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The change-phone-number sheet's argument: the number phone verification was showing.
 */
data class ChangePhoneNumberSheetArgs(val phoneNumber: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePhoneNumberSheetArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ChangePhoneNumberSheetArgs::class.java.classLoader
            // A bundle without the key throws IllegalArgumentException here.
            require(bundle.containsKey("phoneNumber")) { "Required argument \"phoneNumber\" is missing and does not have an android:defaultValue" }
            // If the key is present but holds null, this also throws, so a returned args always
            // has a non-null number.
            val phoneNumber = requireNotNull(bundle.getString("phoneNumber")) { "Argument \"phoneNumber\" is marked as non-null but was passed a null value." }
            return ChangePhoneNumberSheetArgs(phoneNumber)
        }
    }
}
