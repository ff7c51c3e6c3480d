/*
 * Picks a live auction source for a duplicate-lot parameter and forwards everything it emits to
 * the collector.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateLotParam

internal suspend fun SingleAuctionDetailViewModel.flatMapLatestDuplicateLot(
    collector: FlowCollector<Any?>,
    param: DuplicateLotParam,
) {
    // An ERP product id is followed through listenSocket, while a lot id goes through
    // fetchAuctionWithUpdates.
    val source = when (param) {
        is DuplicateLotParam.ErpProductId ->
            auctionDetailSettingsUseCase.listenSocket(param.erpProductId)
        is DuplicateLotParam.LotId ->
            auctionDetailSettingsUseCase.fetchAuctionWithUpdates(param.lotId)
    }
    collector.emitAll(source)
}
