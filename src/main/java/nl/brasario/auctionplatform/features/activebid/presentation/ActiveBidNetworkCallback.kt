/*
 * Asks the active-bid service to refresh its notifications each time a network becomes available.
 */
package nl.brasario.auctionplatform.features.activebid.presentation

import android.net.ConnectivityManager
import android.net.Network

class ActiveBidNetworkCallback(private val service: ActiveBidService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        service.refreshNotifications()
    }
}
