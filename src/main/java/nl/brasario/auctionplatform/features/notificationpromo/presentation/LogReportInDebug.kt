package nl.brasario.auctionplatform.features.notificationpromo.presentation

import crashreporting.CrashReporter
import timber.log.Timber

/**
 * Logs a failure the screen recovers from and reports it to the crash reporter.
 */
fun Throwable.logReportInDebug(crashReporter: CrashReporter) {
    Timber.e(this)
    crashReporter.report(this)
}
