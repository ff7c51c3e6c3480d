/*
 * Holds one shared static Lazy that supplies the date formatter for active bid items.
 */
package nl.brasario.auctionplatform.features.bids.presentation.items;

import runtime.Lazy;

public abstract class ActiveBidItemFormatters {
    public static final Lazy dateFormatter = kotlin.a_2.a(ActiveBidItemKt$DATE_FORMATTER$2.INSTANCE);
}
