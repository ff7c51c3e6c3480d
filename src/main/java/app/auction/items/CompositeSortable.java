/*
 * Marker interface that joins ViewSortable and ListSortable and adds no members.
 */
package app.auction.items;

public interface CompositeSortable
extends
ViewSortable,
ListSortable {
}
