/*
 * Singleton event reported under the name "app". Its fixed map, built at class load, uses
 * ContinueBiddingHomepage as the category and ContinueBiddingHomepageShown as both action and
 * label. Unlike the Buy Now events, it carries no event_value entry.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

public final class ContinueBiddingShownEvent implements tracking.AnalyticsEvent {
    public static final ContinueBiddingShownEvent INSTANCE = new ContinueBiddingShownEvent();
    public static final Object params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "ContinueBiddingHomepage"), new Pair<>("event_action", "ContinueBiddingHomepageShown"), new Pair<>("event_label", "ContinueBiddingHomepageShown"));

    public ContinueBiddingShownEvent() {
    }

    @Override // tracking.AnalyticsEvent
    public String getName() {
        return "app";
    }

    @Override // tracking.AnalyticsEvent
    public Map getParams() {
        return (Map) params;
    }
}
