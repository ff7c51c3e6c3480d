/*
 * Builds the analytics event sent when a banner is clicked.
 */
package app.analytics

import banner.Banner
import tracking.AnalyticsEvent

data class BannerClickEvent(private val banner: Banner) : AnalyticsEvent {

    override val name = "app"

    /**
     * The label joins bannerId and title with an underscore.
     */
    override val params = mapOf(
        "event_category" to "Banners",
        "event_action" to "BannerClicked",
        "event_label" to "${banner.bannerId}_${banner.title}",
    )
}
