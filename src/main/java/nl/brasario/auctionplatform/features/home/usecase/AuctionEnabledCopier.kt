/*
 * Copies an auction with isDisabled set to the inverse of the flag: enabled true gives isDisabled
 * false, and enabled false gives isDisabled true.
 */
package nl.brasario.auctionplatform.features.home.usecase

import app.auction2.Auction

internal class AuctionEnabledCopier(private val enabled: Boolean) : (Auction) -> Auction {
    override fun invoke(auction: Auction): Auction {
        return auction.copy(isDisabled = !enabled)
    }
}
