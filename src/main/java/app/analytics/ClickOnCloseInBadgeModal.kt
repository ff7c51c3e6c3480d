/*
 * Passes a fixed action name and the given label to AnalyticsEvent.
 */
package app.analytics

data class ClickOnCloseInBadgeModal(private val label: String) :
    AnalyticsEvent(
        0,
        "ClickOnCloseInBadgeModal",
        label,
    )
