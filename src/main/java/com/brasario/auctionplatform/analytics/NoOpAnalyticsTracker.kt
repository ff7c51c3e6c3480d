package com.brasario.auctionplatform.analytics

import timber.log.Timber
import tracking.Analytics
import tracking.AnalyticsEvent
import tracking.AnalyticsScreen2

object NoOpAnalyticsTracker : Analytics {

    override val name = "unknown"

    override fun flush() {
        Timber.e(NoOperationException)
    }

    /**
     * Every tracking call is dropped and only logs NoOperationException, nothing is thrown.
     */
    override fun logScreenView(properties: Map<String, Any>) = crash()
    override fun logEvents(properties: Map<String, Any?>) = crash()
    override fun trackEvent(event: AnalyticsEvent) = crash()
    override fun trackScreen(view: AnalyticsScreen2) = crash()

    /**
     * Only logs, so callers keep running.
     */
    private fun crash() {
        Timber.e(NoOperationException)
    }
}
