/*
 * Wraps a destination callback as a plain function type, forwarding each destination unchanged.
 */
package nl.brasario.auctionplatform.core.navigation

import navigation.NavDestination

class NavigatorCallback(private val callback: (NavDestination) -> Unit): (NavDestination) -> Unit {
    override fun invoke(it: NavDestination) {
        callback(it)
    }
}
