/*
 * Builds the analytics event sent when a banner is shown.
 */
package app.analytics

import banner.Banner
import tracking.AnalyticsEvent

data class BannerShownEvent(private val banner: Banner) : AnalyticsEvent {

    override val name = "app"

    /**
     * The label uses the same bannerId, underscore, title format as the click event.
     */
    override val params = mapOf(
        "event_category" to "Banners",
        "event_action" to "BannerShown",
        "event_label" to "${banner.bannerId}_${banner.title}",
    )
}
