package network

/**
 * Watches whether the device has a network with internet access.
 */
interface NetworkObserver {
    val isOnline: Boolean

    /**
     * Stops watching; the observer reports nothing afterwards.
     */
    fun shutdown()
}

/**
 * Used when the network can't be watched (no ConnectivityManager, no permission, or the callback
 * could not be registered): it always reports online, so nothing waits for a network.
 */
object EmptyNetworkObserver : NetworkObserver {
    override val isOnline: Boolean
        get() = true

    override fun shutdown() {
    }
}
