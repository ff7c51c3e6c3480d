package nl.brasario.auctionplatform.features.auctiondetail.presentation

import events.ActionState

/**
 * Runs the checkout for the order and sets the wrapped result on the LiveData.
 */
class PayOrderLambda(
    private val viewModel: SingleAuctionDetailViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.getPushSettingState()
        // Nothing is set if execute throws; the exception propagates to the caller.
        val result = viewModel.getCheckoutUseCase().execute(orderId)
        liveData.k(ActionState(result))
    }
}
