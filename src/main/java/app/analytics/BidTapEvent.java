/*
 * Supplies two shared bid-tap emitters, one for decreasing and one for increasing a bid, each
 * passing its fixed event string to the EventEmitter base.
 */
package app.analytics;

import events.EventEmitter;

public final class BidTapEvent extends EventEmitter {
    public static final BidTapEvent DECREASE_BID = new BidTapEvent("TapOnDecreaseBid");
    public static final BidTapEvent INCREASE_BID = new BidTapEvent("TapOnIncreaseBid");

    public BidTapEvent(String event) {
        super(event);
    }
}
