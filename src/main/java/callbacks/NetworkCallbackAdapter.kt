package callbacks

import android.net.ConnectivityManager
import android.net.Network
import observers.ConnectivityObserver

/**
 * Passes network availability on to [observer]. [kind] 1 is the connectivity observer's callback.
 */
class NetworkCallbackAdapter(
    private val kind: Int,
    private val observer: ConnectivityObserver,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        observer.onConnectivityChange(network, true)
    }

    override fun onLost(network: Network) {
        observer.onConnectivityChange(network, false)
    }
}
