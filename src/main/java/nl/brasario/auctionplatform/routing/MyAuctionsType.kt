package nl.brasario.auctionplatform.routing

import nl.brasario.auctionplatform.R

/**
 * The tabs of "my auctions" a "/myauctions/<value>" link opens: value is the page's path after
 * "/myauctions/" (as the screens report it), orderId the destination navigated to inside the tab,
 * or null to stay on the tab's start.
 */
enum class MyAuctionsType(val value: String, val orderId: Int?) {
    BIDS("recentauctions", R.id.bidsFragment),
    WON("wonauctions", R.id.ordersFragment),
    FAVORITES("favorites", R.id.accountsWishList),
}
