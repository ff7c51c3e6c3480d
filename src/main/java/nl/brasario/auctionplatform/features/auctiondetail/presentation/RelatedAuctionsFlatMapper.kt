package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the detail flow of the related auction ids into the collector.
 */
class RelatedAuctionsFlatMapper(
    private val viewModel: SingleAuctionDetailViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, relatedIds: List<*>) {
        val flow = viewModel.getAuctionDetailFlowUseCase().flowForAuctions(relatedIds)
        // emitAll suspends until the related flow completes, so this call does not return while
        // that flow stays active.
        collector.emitAll(flow)
    }
}
