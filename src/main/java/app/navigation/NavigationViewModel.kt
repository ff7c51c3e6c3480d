/*
 * Bundles a host, URL provider and navigation controller for views, alongside two mutable
 * live-data holders.
 */
package app.navigation

import app.host.Host
import androidx.lifecycle.MutableLiveData
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.routing.HammerUrlProvider

class NavigationViewModel(
    val host: Host,
    val router: HammerUrlProvider,
    val navigator: NavigationController
) : BaseViewModel() {

    /**
     * Typed as Any, so observers must cast posted values.
     */
    val results = MutableLiveData<Any>()

    val errors = MutableLiveData<Any>()


}
