/*
 * Event named user_login whose only parameter, login_type, is taken from the given type's value
 * when the event is constructed. Two events are equal exactly when they hold the same type object,
 * and hashCode and toString depend on the type alone, so instances behave as values keyed by type.
 * A null type fails in the constructor when its value is read.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

import nl.brasario.auctionplatform.analytics.event.LoginEvent$Type;

public final class LoginEvent implements tracking.AnalyticsEvent {
    public final Map params;
    public final LoginEvent$Type type;

    public LoginEvent(LoginEvent$Type type) {
        this.type = type;
        this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("login_type", type.value));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginEvent)) {
            return false;
        }
        return this.type == ((LoginEvent) obj).type;
    }

    @Override // tracking.AnalyticsEvent
    public String getName() {
        return "user_login";
    }

    @Override // tracking.AnalyticsEvent
    public Map getParams() {
        return this.params;
    }

    public int hashCode() {
        return this.type.hashCode();
    }

    public String toString() {
        return "LoginEvent(type=" + this.type + ")";
    }
}
