/*
 * Requests reviews for one fixed auction detail by passing its product id as the auction id along
 * with its category, and returns the review use case's result.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail

class CustomerReviewsLoader(
    private val viewModel: SingleAuctionDetailViewModel,
    private val auctionDetail: AuctionDetail
) {

    suspend operator fun invoke() = viewModel.reviewUseCase.invoke(
        auctionId = auctionDetail.erpProductId,
        category = auctionDetail.category
    )
}
