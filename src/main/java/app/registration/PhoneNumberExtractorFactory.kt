package app.registration

import android.app.Activity
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient

/**
 * Gives the sign-in client that reads the number the user picked from the phone number hint.
 */
class PhoneNumberExtractorFactory {
    fun create(activity: Activity): SignInClient = Identity.getSignInClient(activity)
}
