/*
 * Hands an auction and its array of extra pairs, unchanged, to openRelatedAuction on the
 * AuctionDetailActions receiver.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction2.Auction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class RelatedAuctionsCallback(
    private val receiver: AuctionDetailActions
) : (Auction, Array<Pair<*, *>>) -> Unit {
    override fun invoke(item: Auction, extras: Array<Pair<*, *>>) {
        receiver.openRelatedAuction(item, extras)
    }
}
