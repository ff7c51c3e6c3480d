/*
 * Passes a toggle's boolean to setAlarmEnabled on the view model of the fragment held by the
 * AuctionDetailActions receiver.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class CategoryAuctionsPushCallback(
    private val receiver: AuctionDetailActions
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.fragment.viewModel.setAlarmEnabled(enabled)
    }
}
