package time

import java.util.Date

/**
 * The app's clock. Auction times come from the server, so they are compared against this clock
 * rather than the device's.
 */
interface TimeProvider {

    fun now(): Date

    fun currentTimeMillis(): Long = now().time
}
