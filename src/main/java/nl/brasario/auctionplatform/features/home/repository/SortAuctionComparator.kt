package nl.brasario.auctionplatform.features.home.repository

import app.auction2.Auction

/**
 * The recommendation sections of the home page whose lots are put in order after their direct and
 * "similar" lots are joined.
 */
enum class SortAuctionEnum {
    BID_ON_NO_WIN,
    FAVORITES,
    VIEW_ON_NO_BID,
    NEAR,
    BESTSELLERS,
}

/**
 * Orders the lots of one home section by closing time, the lot that closes first at the front;
 * lots closing at the same moment keep their order (the sort is stable).
 */
class SortAuctionComparator(val section: SortAuctionEnum) : Comparator<Auction> {
    override fun compare(first: Auction, second: Auction): Int =
        first.expireTime.compareTo(second.expireTime)
}
