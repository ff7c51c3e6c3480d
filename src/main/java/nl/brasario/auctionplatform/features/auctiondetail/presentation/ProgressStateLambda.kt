package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.AuctionDetail
import progress.ProgressIdle
import progress.ProgressState

/**
 * Delegates to the progress color use case while 1 to 60 seconds remain;
 * otherwise the progress is idle.
 */
class ProgressStateLambda(
    private val viewModel: SingleAuctionDetailViewModel,
) {
    suspend operator fun invoke(seconds: Long, detail: AuctionDetail): ProgressState {
        val lotId = viewModel.getCurrentLotId()
        val useCase = viewModel.getProgressColorUseCase()
        // The range is inclusive: 1 and 60 delegate, while 0, 61 and negative values give
        // ProgressIdle.
        return if (seconds in 1..60) {
            useCase.getProgressState(seconds, detail, lotId)
        } else {
            ProgressIdle
        }
    }
}
