/*
 * Forwards an auction and its flag to toggleFavorite on the AuctionDetailActions receiver;
 * building and destructuring the pair only renames the two arguments.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction2.Auction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class HorizontalAuctionsCallback(
    private val receiver: AuctionDetailActions
) : (Auction, Boolean) -> Unit {
    override fun invoke(item: Auction, flag: Boolean) {
        val (auction, isToggled) = item to flag
        receiver.toggleFavorite(auction, isToggled)
    }
}
