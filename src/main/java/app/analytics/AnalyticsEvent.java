/*
 * Base for simple tracking events. Each constructor turns an int type into a fixed event_category,
 * and sometimes a fixed action or label, and stores an immutable three-entry map of
 * event_category, event_action and event_label, which getParams hands out. getName reports "click"
 * for types 2 and 3 and "app" for every other type. A subclass therefore fixes both the event name
 * and the map just by the type it passes.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

public abstract class AnalyticsEvent implements tracking.AnalyticsEvent {
    // selects the event category and the event name
    public final int type;
    public final Object params;

    /**
     * Caller supplies action and label. Type 4 selects Registration and any other type
     * Achievements, e.g. (0, "ClickonKnowMore", "ClickonKnowMore") yields Achievements.
     */
    public AnalyticsEvent(int type, String action, String label) {
        this.type = type;
        switch (type) {
            case 4:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "Registration"), new Pair<>("event_action", action), new Pair<>("event_label", label));
                return;
            default:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "Achievements"), new Pair<>("event_action", action), new Pair<>("event_label", label));
                return;
        }
    }

    /**
     * The value becomes the label for types 2 and 5 and for the SwipeThroughAuctions default
     * (which also covers type 1). For type 3 it becomes the action instead, and the label is
     * fixed.
     */
    public AnalyticsEvent(String value, int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "FeaturePromo"), new Pair<>("event_action", "ButtonToAuctionsInYourArea"), new Pair<>("event_label", value));
                return;
            case 3:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "FeaturePromo"), new Pair<>("event_action", value), new Pair<>("event_label", "EnablePushOverlay"));
                return;
            case 5:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "Registration"), new Pair<>("event_action", "Social"), new Pair<>("event_label", value));
                return;
            default:
                this.params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "SwipeThroughAuctions"), new Pair<>("event_action", "SwipeThroughAuctions"), new Pair<>("event_label", value));
                return;
        }
    }

    @Override // tracking.AnalyticsEvent
    public String getName() {
        switch (this.type) {
            case 2:
            case 3:
                return "click";
            default:
                return "app";
        }
    }

    @Override // tracking.AnalyticsEvent
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        // Unchecked cast that holds because both constructors assign a map to params.
        return (Map<String, Object>) this.params;
    }
}
