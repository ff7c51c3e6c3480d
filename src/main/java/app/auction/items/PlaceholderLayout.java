/*
 * Final ItemAdapter subclass that adds no members and uses only inherited behavior.
 */
package app.auction.items;

import adapter.ItemAdapter;

public final class PlaceholderLayout
extends
ItemAdapter {
}
