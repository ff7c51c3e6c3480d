/*
 * Records the shown auction as recently viewed by storing its product id with the current time
 * through the view model's recent repository.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.first
import recent.RecentEntity
import java.util.Date

class AddToRecentAction(
    private val viewModel: SingleAuctionDetailViewModel
) {

    suspend operator fun invoke() {
        // Only the first emitted value is read, and if it is null nothing is recorded.
        val auctionDetail = viewModel.bidButtonFlow.first() ?: return

        viewModel.recentRepositoryHolder.future.value.addToRecent(
            entity = RecentEntity(
                value = auctionDetail.erpProductId,
                timestamp = Date()
            )
        )
    }
}
