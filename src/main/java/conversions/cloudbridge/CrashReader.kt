package conversions.cloudbridge

import crashreporting.CrashReporter

/** Reports a handled failure of a screen to the app's crash reporting. */
object CrashReader {
    fun report(throwable: Throwable) = CrashReporter().report(throwable)
}
