/*
 * Whether the user holds the highest bid or has been overbid.
 */
package nl.brasario.auctionplatform.features.auctiondetail.model

enum class BidderState {
    HIGHEST_BID,
    OVERBID,
}
