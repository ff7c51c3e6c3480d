/*
 * Enumerates three kinds of bidding, told apart here only by name.
 */
package nl.brasario.auctionplatform.features.auctiondetail.model

enum class BiddingType {
    BID_BLOCK,
    ONE_CLICK,
    STICKY_BID,
}
