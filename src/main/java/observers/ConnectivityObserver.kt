package observers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import listeners.NetworkListener
import network.NetworkObserver

/**
 * Watches the system's networks through a registered callback. The manager, listener and
 * callback are set before the callback is registered.
 */
class ConnectivityObserver : NetworkObserver {
    lateinit var connectivityManager: ConnectivityManager

    lateinit var listener: NetworkListener

    lateinit var callback: ConnectivityManager.NetworkCallback

    override val isOnline: Boolean
        get() = connectivityManager.allNetworks.any { it.hasInternet() }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    /**
     * [network] has just become available or been lost; the listener hears whether any network
     * is still online, counting [network] as [isOnline].
     */
    fun onConnectivityChange(network: Network, isOnline: Boolean) {
        val anyOnline = connectivityManager.allNetworks.any {
            if (it == network) isOnline else it.hasInternet()
        }
        listener.onConnectivityChange(anyOnline)
    }

    private fun Network.hasInternet(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(this)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
