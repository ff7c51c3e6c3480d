package tracking.screenview

import tracking.AnalyticsEvent

/**
 * Sent from the splash screen when the device has no enabled WebView, which the app's web content
 * and the consent screens need.
 */
data object WebViewUnavailableEvent : AnalyticsEvent {
    override val name = "error"
    override val params = mapOf(
        "event_category" to "splash",
        "event_action" to "webview_unavailable",
        "event_label" to "WebView is not enabled/found.",
    )
}
