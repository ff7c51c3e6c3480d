/*
 * Adapts a no-argument callback to a function of Unit, ignoring the argument.
 */
package nl.brasario.auctionplatform.core.serviceunavailable

class ServiceUnavailableCallback(private val callback: () -> Unit): (Unit) -> Unit {
    override fun invoke(it: Unit) {
        callback()
    }
}
