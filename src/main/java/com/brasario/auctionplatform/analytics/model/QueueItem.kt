/*
 * A sealed queue entry holding either an analytics event or a screen view.
 */
package com.brasario.auctionplatform.analytics.model

import tracking.AnalyticsEvent
import tracking.AnalyticsScreen

sealed class QueueItem {
    data class Event(val event: AnalyticsEvent) : QueueItem()
    data class ScreenView(val view: AnalyticsScreen) : QueueItem()
}
