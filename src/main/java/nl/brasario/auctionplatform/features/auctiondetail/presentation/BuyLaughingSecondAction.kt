/*
 * Handles buying on a laughing-second auction by first stopping its countdown and clearing the
 * auction-of-the-day message, then acting on what the alarm use case reports.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import alarm.AlarmStatus
import app.auction.FailureMessage
import kotlinx.coroutines.flow.first
import label.LabelRes
import uitext.LabelValue
import logging.LogHolder
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import result.Success

class BuyLaughingSecondAction(
    private val viewModel: SingleAuctionDetailViewModel,
    private val viewModelAuctionId: String
) {

    suspend operator fun invoke() {
        viewModel.laughingSecondCountdownJob?.cancel()
        viewModel.auctionOfTheDayState.value = null

        // Throws unless the latest detail state is a success holding a laughing-second result, so
        // the alarm is never queried otherwise.
        val auctionDetailResult = (viewModel.auctionDetailState.first() as? Success)
            ?.value as? AuctionDetailResult.LaughingSecond
            ?: error("Not laughing second")

        // A failure shows its message or a fixed label when it has none, a set alarm closes the
        // auction, and an unset one only logs.
        when (val result = viewModel.alarmUseCase(viewModelAuctionId)) {
            is FailureMessage -> viewModel.auctionOfTheDayState.value =
                result.message?.let { LabelValue(it) }
                    ?: LabelRes(2132082787)

            AlarmStatus.IsSet -> auctionDetailResult.closeAuction()
            AlarmStatus.IsNotSet -> LogHolder.logger.logWarning()
        }
    }
}
