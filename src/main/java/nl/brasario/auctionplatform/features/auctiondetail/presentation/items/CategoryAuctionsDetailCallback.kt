/*
 * Replaces the shown auction: the chosen AuctionDetail goes straight to setAuctionDetail on the
 * view model of the receiver's fragment.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction2.AuctionDetail
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class CategoryAuctionsDetailCallback(
    private val receiver: AuctionDetailActions
) : (AuctionDetail) -> Unit {
    override fun invoke(auctionItem: AuctionDetail) {
        receiver.fragment.viewModel.setAuctionDetail(auctionItem)
    }
}
