/*
 * Shared type-1 "app" event. Type 1 falls to the SwipeThroughAuctions default, with
 * SwipeToNextAuction as the label.
 */
package app.analytics;

public final class SwipeToNextAuctionEvent extends AnalyticsEvent {
    public static final SwipeToNextAuctionEvent INSTANCE = new SwipeToNextAuctionEvent("SwipeToNextAuction", 1);

    public SwipeToNextAuctionEvent(String value, int type) {
        super(value, type);
    }
}
