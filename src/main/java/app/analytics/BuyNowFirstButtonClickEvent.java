/*
 * Singleton "click" event whose fixed map is built once in the static initializer: category
 * AuctionPage, action Button, label BuyNowFirstButton and an empty event_value. It differs from
 * the plain Buy Now event only by its label.
 */
package app.analytics;

import java.util.Map;

import kotlin.Pair;

public final class BuyNowFirstButtonClickEvent implements tracking.AnalyticsEvent {

    public static final BuyNowFirstButtonClickEvent INSTANCE = new BuyNowFirstButtonClickEvent();
    public final static Object params;

    static {
        params = kotlin.collections.MapsKt.mapOf(new Pair<>("event_category", "AuctionPage"), new Pair<>("event_action", "Button"), new Pair<>("event_label", "BuyNowFirstButton"), new Pair<>("event_value", ""));
    }

    public BuyNowFirstButtonClickEvent() {
    }

    @Override
    public String getName() {
        return "click";
    }

    @Override
    public Map getParams() {
        return (Map) params;
    }
}
