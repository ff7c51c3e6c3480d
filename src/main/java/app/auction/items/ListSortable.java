/*
 * Marker interface that is an EventHandler and declares nothing of its own.
 */
package app.auction.items;

import events.EventHandler;

public interface ListSortable
extends
EventHandler {
}
