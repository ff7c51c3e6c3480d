package time

import java.util.Date

/**
 * Time arithmetic against the app's clock, so server times are compared with server time.
 */
object TimeUtils {

    /**
     * Milliseconds from now until [time], negative once it has passed.
     */
    fun millisUntil(timeProvider: TimeProvider, time: Long): Long =
        time - timeProvider.currentTimeMillis()

    /**
     * True once [date] is now or earlier on the app's clock.
     */
    fun isPast(timeProvider: TimeProvider, date: Date): Boolean =
        !date.after(timeProvider.now())
}
