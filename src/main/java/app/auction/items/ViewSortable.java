/*
 * Marker interface that extends BidEventListener and adds no members.
 */
package app.auction.items;

import bidding.BidEventListener;

public interface ViewSortable
extends
BidEventListener {
}
