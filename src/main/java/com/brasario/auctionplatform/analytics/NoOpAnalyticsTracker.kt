/*
 * An Analytics implementation that tracks nothing. Starting it, and every extra-data, flush or
 * tracking call, only logs the shared NoOperationException through Timber as an error. Its tracker
 * name is reported as unknown.
 */
package com.brasario.auctionplatform.analytics

import timber.log.Timber
import tracking.Analytics
import tracking.AnalyticsEvent
import tracking.AnalyticsScreen

object NoOpAnalyticsTracker : Analytics {

    override fun getTrackerName() = "unknown"

    override fun onStart() {
        Timber.e(NoOperationException)
    }

    override fun setExtraData(map: Map<String, Any?>) = crash()
    override fun flushQueue(map: Map<String, Any?>) = crash()
    override fun track(event: AnalyticsEvent) = crash()
    override fun track(view: AnalyticsScreen) = crash()

    private fun crash() {
        Timber.e(NoOperationException)
    }
}
