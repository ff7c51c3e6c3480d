package identity

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Client side of a bound service's binder interface: calls are parcels sent to the remote binder,
 * each starting with the interface descriptor.
 */
open class BaseServiceProxy(private val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    /** Sends the call without waiting for a reply; the parcel is recycled afterwards. */
    fun transactOneWay(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
