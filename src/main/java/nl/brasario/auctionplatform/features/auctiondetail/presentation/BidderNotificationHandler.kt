/*
 * Maps a bidder state to the fragment's notification view. VALID shows a positive bid-complete
 * message, and INVALID shows a negative not-valid message. Both messages are passed as formatted
 * string resources.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.components.notification.NotificationComponent
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.model.BidderState
import uitext.FormattedResource

internal class BidderNotificationHandler(private val fragment: SingleAuctionDetailFragment) :
    (BidderState) -> Unit {
    override fun invoke(bidderState: BidderState) {
        // This when is a statement, so any other BidderState value, if one exists, falls through
        // and shows no notification.
        when (bidderState) {
            BidderState.VALID -> fragment.binding.notificationView.show(
                NotificationComponent.NotificationType.POSITIVE, FormattedResource(
                    R.string.bidding_auction_detail_bid_complete
                )
            )
            BidderState.INVALID -> fragment.binding.notificationView.show(
                NotificationComponent.NotificationType.NEGATIVE, FormattedResource(
                    R.string.bidding_auction_detail_bid_complete_not_valid
                )
            )
        }
    }
}
