/*
 * Loads the customer reviews of an auction detail's supplier and forwards the result-wrapped flow
 * to the collector.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SingleAuctionDetailViewModel.flatMapLatestCustomerReviews(
    collector: FlowCollector<Any?>,
    lotDetailPair: Pair<Any?, AuctionDetail>,
) {
    // Only the detail half of the pair is used; the first value is ignored.
    val lightFlow = lotDetailPair.second

    val reviewFlow = resultFlow {
        loadCustomerReviews(supplierId = lightFlow.supplierId)
    }
    collector.emitAll(reviewFlow)
}
