package app.auction.items

import app.functions.Action
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

/**
 * The "show more" row under a lot's bids as the bid list builds it: the number of all bids, the
 * expand and show-all taps, and the lot's colour key for the button text.
 */
fun ExpandableBidItem(
    totalBids: Int,
    expandBidCallback: (Boolean) -> Unit,
    showAllCallback: Action,
    themeProvider: ThemeProvider,
    bidderName: String?,
): ExpandableBidItem =
    ExpandableBidItem(
        bidCount = totalBids,
        expandListener = { expanded -> expandBidCallback(expanded == true) },
        clickCallback = showAllCallback,
        themeProvider = themeProvider,
        colorKey = bidderName,
    )
