/*
 * Forwards the bids of the given auction to the collector.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SingleAuctionDetailViewModel.flatMapLatestShare(
    collector: FlowCollector<Any?>,
    auction: AuctionDetail,
) {
    // The auction's lotId serves as the auctionId for the bids query.
    collector.emitAll(
        getAuctionBidsUseCase.execute(auctionId = auction.lotId),
    )
}
