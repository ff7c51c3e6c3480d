package identity

import android.os.IBinder

/**
 * A connection to the sign-in service; getService gives the proxy once the service is bound.
 */
class SignInServiceClient(private val binder: IBinder) {
    private val service by lazy { SignInServiceProxy(binder) }

    fun getService(): Any = service
}
