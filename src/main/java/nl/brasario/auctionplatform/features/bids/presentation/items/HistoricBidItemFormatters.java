package nl.brasario.auctionplatform.features.bids.presentation.items;

import runtime.Lazy;

/**
 * Holds two shared static Lazy values that supply the date formatter and the time formatter for
 * historic bid items.
 */
public abstract class HistoricBidItemFormatters {
    public static final Lazy dateFormatter = kotlin.a_2.a(HistoricBidItemKt$DATE_FORMATTER$2.INSTANCE);
    public static final Lazy timeFormatter = kotlin.a_2.a(HistoricBidItemKt$TIME_FORMATTER$2.INSTANCE);
}
