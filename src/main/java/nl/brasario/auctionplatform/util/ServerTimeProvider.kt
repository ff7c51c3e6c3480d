package nl.brasario.auctionplatform.util

import time.TimeProvider
import java.util.Date

/**
 * The device clock corrected by the server time offset, the server clock minus the device clock
 * in milliseconds. The offset is kept up to date from the stored settings and is 0 until known.
 */
class ServerTimeProvider : TimeProvider {

    @Volatile
    var serverTime: Long = 0L

    override fun now(): Date = Date(System.currentTimeMillis() + serverTime)
}
