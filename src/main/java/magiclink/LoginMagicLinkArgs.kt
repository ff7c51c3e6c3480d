package magiclink

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the screen that requests a magic login link: the email address to send it to and,
 * when the screen was opened from a link, the token of the page to open afterwards (may be null).
 */
data class LoginMagicLinkArgs(val email: String, val token: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMagicLinkArgs {
            bundle.setClassLoader(LoginMagicLinkArgs::class.java.classLoader)
            val email = requireNotNull(bundle.getString("email")) {
                "Required argument \"email\" is missing or null."
            }
            return LoginMagicLinkArgs(email, bundle.getString("token"))
        }
    }
}
