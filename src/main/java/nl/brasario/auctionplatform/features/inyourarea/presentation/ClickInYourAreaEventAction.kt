/*
 * Each call sends a ClickInYourAreaEvent to the tracker's analytics, using the product id fixed at
 * construction.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import app.analytics.ClickInYourAreaEvent
import app.tracking.AnalyticsTracker

internal class ClickInYourAreaEventAction(private val tracker: AnalyticsTracker, private val productId: String) {
    operator fun invoke() {
        tracker.analytics.track(ClickInYourAreaEvent(productId))
    }
}
