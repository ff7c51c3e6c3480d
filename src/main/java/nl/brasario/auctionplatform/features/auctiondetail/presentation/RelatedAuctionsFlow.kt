/*
 * On each reviews refresh trigger, reads the current parameter and loads related auctions for
 * auction lots only.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

fun SingleAuctionDetailViewModel.relatedAuctionsFlow() = reviewsRefreshTrigger.flatMapLatest {
    // Takes just the first parameter value per trigger, so later parameter changes wait for the
    // next trigger.
    when (val auctioneerParameter = parameter.first()) {
        is AuctionDetailParameter.Auction -> observeBidStateUseCase.getRelatedAuctions(
            auctioneerParameter.productId ?: ""
        )
        // Direct deals and suppliers emit nothing, so no related auctions are built.
        AuctionDetailParameter.DirectDeal,
        is AuctionDetailParameter.Supplier -> emptyFlow()
    }.flatMapLatest { item2 -> relatedAuctions(item2.item2, item2.item1) }
}
