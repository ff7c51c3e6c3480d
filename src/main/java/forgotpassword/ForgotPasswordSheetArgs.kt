/*
 * Holds the optional email argument for the forgot-password sheet; fromBundle gives null when the
 * bundle has no "email" key.
 */
package forgotpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordSheetArgs(
    val email: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordSheetArgs {
            // The class loader is set on the bundle before anything is read from it.
            bundle.classLoader = ForgotPasswordSheetArgs::class.java.classLoader
            return ForgotPasswordSheetArgs(
                with(bundle) { if (containsKey("email")) getString("email") else null }
            )
        }
    }
}
