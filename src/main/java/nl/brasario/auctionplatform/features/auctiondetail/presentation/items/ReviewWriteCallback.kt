package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class ReviewWriteCallback(
    private val receiver: AuctionDetailActions
) : () -> Unit {
    /**
     * Always passes true, so this callback only ever shows reviews and never hides them.
     */
    override fun invoke() {
        receiver.fragment.viewModel.setReviewsVisible(true)
    }
}
