package existingaccount

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the complete-profile's phone-number-exists sheet: the masked email and tokenized
 * email of the account that has the number, and whether its login is offered (true when the key
 * is absent).
 */
data class PhoneExistSheetArgs(
    val email: String,
    val tokenizedEmail: String,
    val showLoginButton: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneExistSheetArgs {
            bundle.setClassLoader(PhoneExistSheetArgs::class.java.classLoader)
            return PhoneExistSheetArgs(
                requireString(bundle, "email"),
                requireString(bundle, "tokenizedEmail"),
                if (bundle.containsKey("showLoginButton")) bundle.getBoolean("showLoginButton") else true
            )
        }

        private fun requireString(bundle: Bundle, key: String): String {
            require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            return requireNotNull(bundle.getString(key)) { "Argument \"$key\" is marked as non-null but was passed a null value." }
        }
    }
}
