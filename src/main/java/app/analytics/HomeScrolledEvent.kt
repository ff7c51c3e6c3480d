package app.analytics

import tracking.AnalyticsEvent

/**
 * The customer scrolled down the home page (HomeScrollListener reports it once per view).
 */
object HomeScrolledEvent : AnalyticsEvent {
    override val name = "app"

    override val params = mapOf(
        "event_category" to "HomePage",
        "event_action" to "HomePageScrolled",
        "event_label" to "HomePage",
    )
}
