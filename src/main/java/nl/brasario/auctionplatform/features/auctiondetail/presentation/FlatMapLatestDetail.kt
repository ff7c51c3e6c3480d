/*
 * Loads the auction detail for the current detail parameter and pipes it, wrapped by asResultFlow,
 * into the collector. The parameter is read once, then both countdown jobs are cancelled and the
 * image state is set back to Loading before the new load starts. Each loaded detail is passed to
 * onAuctionDetailLoaded before it is emitted.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import flow.ImageLoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal suspend fun SingleAuctionDetailViewModel.flatMapLatestDetail(
    collector: FlowCollector<Any?>,
) {
    // first() suspends until the trigger has a value and takes only that one; later trigger values
    // do not restart this call.
    val param = reviewsRefreshTrigger.first()

    // Stop the running countdowns and reset the image state before another detail loads.
    reopenCountdownJob?.cancel()
    laughingSecondCountdownJob?.cancel()
    loadingImageState.value = ImageLoadingState.Loading

    // Each parameter kind fills only its own identifiers and passes null for the rest, while
    // DirectDeal sends no ids at all and only sets directDeal to true.
    val source = when (param) {
        is AuctionDetailParameter.Auction -> loadAuctionDetailUseCase.getAuctionDetail(
            erpProductId = param.erpProductId,
            productId = param.productId,
            lotId = param.lotId,
            supplierId = null,
            directDeal = false,
        )
        is AuctionDetailParameter.Supplier -> loadAuctionDetailUseCase.getAuctionDetail(
            erpProductId = param.erpProductId,
            productId = null,
            lotId = null,
            supplierId = param.supplierId,
            directDeal = false,
        )
        AuctionDetailParameter.DirectDeal -> loadAuctionDetailUseCase.getAuctionDetail(
            erpProductId = null,
            productId = null,
            lotId = null,
            supplierId = null,
            directDeal = true,
        )
    }

    val detailFlow = source.onEach { detail -> onAuctionDetailLoaded(detail) }

    // combine emits nothing until both flows have emitted once, then repeats the latest detail
    // whenever either changes, so an alarm toggle re-emits the same detail.
    collector.emitAll(
        asResultFlow(
            combine(detailFlow, alarmToggleTrigger) { detail, _ -> detail }
        )
    )
}
