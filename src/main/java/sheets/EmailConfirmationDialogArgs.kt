package sheets

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the email confirmation dialog: the new, not yet verified email address the contact
 * info screen passes under "email".
 */
data class EmailConfirmationDialogArgs(
        val email: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationDialogArgs {
            bundle.classLoader = EmailConfirmationDialogArgs::class.java.classLoader
            val email: String?
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
                if (email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return EmailConfirmationDialogArgs(email)
        }
    }
}
