/*
 * Reports a session-expired forced logout under the login category, with the caller's label.
 */
package app.analytics

import tracking.AnalyticsEvent

data class ForceLogoutEvent(val label: String) : AnalyticsEvent {
    override val name = "force_logout"
    override val params: Map<String, Any> = mapOf(
        "event_category" to "Login",
        "event_action" to "SessionExpired",
        "event_label" to label
    )
}
