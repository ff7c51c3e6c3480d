package listeners

/**
 * Told when the device goes on or off line.
 */
fun interface NetworkListener {
    fun onConnectivityChange(isOnline: Boolean)
}
