/*
 * A suspending collector that hands each message view state to the review section of the detail
 * section for binding.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import state.MessageViewState

class SingleAuctionDetailFragmentObserveAuctionDetails10(
    private val fragment: SingleAuctionDetailFragment,
) : suspend (MessageViewState) -> Unit {
    public override suspend fun invoke(
        data: MessageViewState,
    ) {
        val section = fragment.getAuctionDetailSection()
        section.reviewSection.bindReview(data)
        return
    }
}
