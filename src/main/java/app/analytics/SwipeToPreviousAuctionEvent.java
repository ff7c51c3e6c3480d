/*
 * Shared type-1 "app" event. Type 1 takes the SwipeThroughAuctions default category and action,
 * with SwipeToPreviousAuction as the label.
 */
package app.analytics;

public final class SwipeToPreviousAuctionEvent extends AnalyticsEvent {
    public static final SwipeToPreviousAuctionEvent INSTANCE = new SwipeToPreviousAuctionEvent("SwipeToPreviousAuction", 1);

    public SwipeToPreviousAuctionEvent(String value, int type) {
        super(value, type);
    }
}
