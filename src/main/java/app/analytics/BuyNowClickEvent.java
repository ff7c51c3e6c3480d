/*
 * Singleton "click" event with a fixed parameter map built once at class load: category
 * AuctionPage, action Button, label BuyNow and an empty event_value. getParams returns that same
 * shared map on every call.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

public final class BuyNowClickEvent implements tracking.AnalyticsEvent {

    public static final BuyNowClickEvent INSTANCE = new BuyNowClickEvent();
    public static final Object params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "AuctionPage"), new Pair<>("event_action", "Button"), new Pair<>("event_label", "BuyNow"), new Pair<>("event_value", ""));

    public BuyNowClickEvent() {
    }

    @Override // tracking.AnalyticsEvent
    public String getName() {
        return "click";
    }

    @Override // tracking.AnalyticsEvent
    public Map getParams() {
        return (Map) params;
    }
}
