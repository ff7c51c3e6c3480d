package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * Reload without parameters: triggers the bidding refresh, then emits to alarmToggleTrigger.
 */
class ReloadSecondLambda(
    private val viewModel: SingleAuctionDetailViewModel,
) {
    suspend operator fun invoke() {
        // The bidding refresh is triggered before the alarm toggle trigger is emitted.
        viewModel.getBiddingRefreshTrigger().trigger()
        viewModel.getAlarmToggleTrigger().emit(Unit)
    }
}
