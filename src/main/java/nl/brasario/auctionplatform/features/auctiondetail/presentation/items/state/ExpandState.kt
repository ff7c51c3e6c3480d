package nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state

/**
 * How an expandable row shows itself: NONE has nothing to expand, COLLAPSED and EXPANDED are the
 * two states a tap switches between, and DISABLED shows the control but the row can't be used.
 */
enum class ExpandState {
    NONE,
    COLLAPSED,
    EXPANDED,
    DISABLED,
}
