/*
 * Compares two (value, auction detail) pairs and returns true only when the second pair's flag is
 * false and both details have the same ERP product id.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail

object CustomerReviewsFilter : (Pair<Any?, AuctionDetail>, Pair<Boolean, AuctionDetail>) -> Boolean {

    override fun invoke(
        firstPair: Pair<Any?, AuctionDetail>,
        secondPair: Pair<Boolean, AuctionDetail>
    ): Boolean {
        val (_, auctionDetail) = firstPair
        val (visible, newAuctionDetail) = secondPair

        return !visible &&
            newAuctionDetail.erpProductId == auctionDetail.erpProductId
    }
}
