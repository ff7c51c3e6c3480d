/*
 * Singleton user_register event with a fixed map built once at class load: category Registration,
 * action Confirmed, registration_type normal and form_step_name verification. Unlike the
 * base-class events, it has no event_label entry.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

public final class UserRegisterEvent implements tracking.AnalyticsEvent {
    public static final UserRegisterEvent INSTANCE = new UserRegisterEvent();
    public static final Object params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "Registration"), new Pair<>("event_action", "Confirmed"), new Pair<>("registration_type", "normal"), new Pair<>("form_step_name", "verification"));

    public UserRegisterEvent() {
    }

    @Override // tracking.AnalyticsEvent
    public String getName() {
        return "user_register";
    }

    @Override // tracking.AnalyticsEvent
    public Map getParams() {
        return (Map) params;
    }
}
