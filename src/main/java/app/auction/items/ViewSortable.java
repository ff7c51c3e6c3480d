package app.auction.items;

import listeners.BidEventListener;

public interface ViewSortable
extends
BidEventListener {
}
