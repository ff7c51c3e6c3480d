package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class ReviewWriteCallback(
    private val receiver: AuctionDetailActions
) : () -> Unit {
    /**
     * Always passes true, so the reviews load again even for the same lot (the retry after a failed load).
     */
    override fun invoke() {
        receiver.fragment.viewModel.loadCustomerReviews(true)
    }
}
