package nl.brasario.auctionplatform.features.inyourarea.presentation

import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import tracking.screenview.ScreenView
import app.tracking.AnalyticsTracker

internal class TrackScreenViewAction(private val tracker: AnalyticsTracker) {
    operator fun invoke() {
        val screen = AnalyticsScreen.IN_YOUR_AREA
        val parameters = mapOf(
            "app_page_title" to screen.screenName,
            "app_pagepath" to URL,
            "page_type" to screen.screenType
        )
        val analytics = tracker.analytics
        // Parameters are set before the screen view is tracked, so it goes out with this screen's
        // title, path and type already in place.
        analytics.setExtraData(parameters)
        analytics.track(ScreenView)
    }

    private companion object {
        private const val URL = "/veilingen/in-de-buurt"
    }
}
