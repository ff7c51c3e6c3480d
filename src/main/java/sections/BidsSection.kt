package sections

import android.view.View
import app.auction.items.MultiTypeItem
import app.auction2.Auction
import app.bids.ActiveBidRow
import app.ui.items.IllustrationItem
import com.xwray.groupie.Section
import items.RetryItem
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.bids.presentation.items.ActiveBidItem
import uitext.FormattedResource

/**
 * The active bids list: a loading row while the bids load, the lots the user is bidding on once
 * loaded, or a message when there are none ([bidNotFoundRes], with a button to all auctions) or the
 * load failed ([errorRes], with a retry button calling [onRefresh]).
 *
 * A tapped lot goes to [onClick] with its image as the shared element of the transition; a bid
 * picked in a row goes to [onSelectBid] and a placed bid to [onUpdateBid].
 */
class BidsSection(
    private val onRefresh: () -> Unit,
    private val navigateToAllAuctions: () -> Unit,
    private val onClick: (Auction, Array<Pair<View, String>>) -> Unit,
    private val onSelectBid: (Int, ActiveBidAuction) -> Unit,
    private val onUpdateBid: (Int, Auction) -> Unit,
    private val bidNotFoundRes: FormattedResource,
    private val errorRes: FormattedResource,
) : Section() {

    fun showLoading() {
        update(listOf(MultiTypeItem(LOADING_ROW)))
    }

    fun showError() {
        update(listOf(IllustrationItem(title = errorRes), RetryItem(onRefresh)))
    }

    /** Shows [auctions], or the no-bids message when [isEmpty]. */
    fun showContent(auctions: List<ActiveBidRow>, isEmpty: Boolean) {
        if (isEmpty) {
            update(listOf(IllustrationItem(title = bidNotFoundRes, onAuctionsClick = navigateToAllAuctions)))
            return
        }
        update(
            auctions.map { row ->
                ActiveBidItem(
                    activeBidAuction = row.auction,
                    onAuctionClicked = ::onAuctionClicked,
                    onSelectedBidChanged = onSelectBid,
                    onBidSubmitted = onUpdateBid,
                    isSelected = row.isUserHighestBid,
                )
            }
        )
    }

    /** The image is the shared element; a lot's image is named after the lot for the transition. */
    private fun onAuctionClicked(auction: Auction, image: View) {
        val transitionName = image.transitionName ?: "auction_image_${auction.lotId}".also {
            image.transitionName = it
        }
        onClick(auction, arrayOf(image to transitionName))
    }

    private companion object {
        /** The loading indicator row of MultiTypeItem. */
        const val LOADING_ROW = 4
    }
}
