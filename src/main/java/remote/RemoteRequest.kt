package remote

import android.os.RemoteException

/**
 * A call to a bound service: client is the connected service client and source the completion
 * source the result arrives through.
 */
interface RemoteRequest {
    @Throws(RemoteException::class)
    fun sendRequest(client: Any?, source: Any?)
}
