package app.analytics

import tracking.AnalyticsEvent

/** A Tealium environment picked on the app settings screen. */
data class TealiumEnvironmentClickEvent(val environmentName: String) : AnalyticsEvent {
    override val name = "click"
    override val params = mapOf(
        "event_category" to "AppSettings",
        "event_action" to "AppSettingsClickedOnTealiumEnvironment",
        "event_label" to environmentName
    )
}
