package resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Argument of the reset-password screen: the token from the reset link in the mail.
 */
data class ResetPasswordFragmentArgs(
    val token: String?
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("token", token) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            // A bundle without a "token" key gives null; the submit then stops before any request.
            return ResetPasswordFragmentArgs(
                if (bundle.containsKey("token")) bundle.getString("token") else null
            )
        }
    }
}
