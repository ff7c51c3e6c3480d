package identity

import android.os.IBinder

/**
 * The Play services sign-in service, as reached through its binder.
 */
class SignInServiceProxy(remote: IBinder) : BaseServiceProxy(remote, DESCRIPTOR) {
    companion object {
        const val DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.ISignInService"
    }
}
