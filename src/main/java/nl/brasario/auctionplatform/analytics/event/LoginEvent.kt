package nl.brasario.auctionplatform.analytics.event

import tracking.AnalyticsEvent

/**
 * Tracked when a user logs in; the login type goes along as its only parameter.
 */
data class LoginEvent(val type: Type) : AnalyticsEvent {
    override val name: String get() = "user_login"
    override val params: Map<String, Any?> get() = mapOf("login_type" to type.value)

    /** How the user logged in; value is what the tracker receives. */
    enum class Type(val value: String) {
        NORMAL("normal"),
        GOOGLE("google"),
        FACEBOOK("facebook"),
    }
}
