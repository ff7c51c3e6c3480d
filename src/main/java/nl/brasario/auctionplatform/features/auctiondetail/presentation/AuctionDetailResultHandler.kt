/*
 * Forwards each auction detail result unchanged to the view model's onEachAuctionDetailResult and
 * keeps no state of its own.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult

class AuctionDetailResultHandler(
    private val viewModel: SingleAuctionDetailViewModel
) {
    suspend operator fun invoke(auctionDetailResult: AuctionDetailResult) {
        viewModel.onEachAuctionDetailResult(auctionDetailResult)
    }
}
