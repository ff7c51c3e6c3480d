package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.holder.TypedHolder
import kotlinx.coroutines.flow.first

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter.Auction

/**
 * Reload: re-emits the current auction parameters with the new id and
 * triggers alarmToggleTrigger.
 */
class ReloadLambda(
    private val viewModel: SingleAuctionDetailViewModel,
    private val newId: String,
) {
    suspend operator fun invoke() {
        val currentParams = viewModel.getAuctionDetailParams().first()
        // With no params set, nothing is emitted, not even the alarm toggle trigger.
        if (currentParams == null) {
            IllegalStateException("No detail params set")
            TypedHolder.resetAll()
            return
        }
        // Only auction parameters are copied, with the new id as last argument
        val auction = currentParams as? Auction
        // Any other parameter type is left unchanged, but the alarm toggle trigger still fires.
        if (auction != null) {
            val erpProductId = auction.erpProductId
            val newParams = Auction(erpProductId, auction.productId, newId)
            viewModel.getAuctionDetailParams().emit(newParams)
        }
        viewModel.getAlarmToggleTrigger().emit(Unit)
    }
}
