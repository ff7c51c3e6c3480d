package adapters

import android.view.View
import app.auction.items.MultiTypeItem
import app.auction2.Auction
import app.product.ActionItem
import app.ui.items.IllustrationItem
import com.brasario.models.common.user.User
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.bids.presentation.items.ActiveBidItem
import uitext.FormattedResource

/**
 * The recent screen's bids page: a row per running lot the user bid on, each with its inline bid
 * control. [onSelectBidAdded] keeps the amount picked in a row, [onNotificationBid] places it.
 * With no bids it shows [missingMessage] and a button to all auctions ([onSeeAll]); after a
 * failed load [failureMessage] and a retry bar ([onRefresh]).
 */
class SectionAdapter(
    val onRefresh: () -> Unit,
    val onSeeAll: () -> Unit,
    val onAuctionClick: (Auction, Array<Pair<View, String>>) -> Unit,
    val onSelectBidAdded: (Int, ActiveBidAuction) -> Unit,
    val onNotificationBid: (Int, Auction) -> Unit,
    val missingMessage: FormattedResource,
    val failureMessage: FormattedResource,
) : GroupieAdapter() {

    private val section = Section()

    init {
        add(section)
    }

    /** Shows the failure message with a retry bar. */
    fun showItem() {
        section.update(listOf(IllustrationItem(title = failureMessage), ActionItem(onRefresh, 3)))
    }

    /** Shows a loading row in place of the list. */
    fun showLoadingItem() {
        section.update(listOf(MultiTypeItem(4)))
    }

    /**
     * Lists [bids]; the rows where [summary], the signed-in user, holds the highest bid are marked
     * as winning. No bids (or nobody signed in) shows the empty state.
     */
    fun showLoaded(summary: User?, bids: List<ActiveBidAuction>) {
        if (summary == null || bids.isEmpty()) {
            section.update(listOf(IllustrationItem(title = missingMessage, onAuctionsClick = onSeeAll)))
            return
        }
        section.update(
            bids.map { activeBid ->
                val highestBid = activeBid.bids.maxByOrNull { it.price }
                ActiveBidItem(
                    activeBidAuction = activeBid,
                    onAuctionClicked = ::openAuction,
                    onSelectedBidChanged = onSelectBidAdded,
                    onBidSubmitted = onNotificationBid,
                    isSelected = highestBid?.customer?.customerId == summary.customerId,
                )
            }
        )
    }

    private fun openAuction(auction: Auction, card: View) {
        val sharedElements = card.transitionName?.let { arrayOf(card to it) } ?: emptyArray()
        onAuctionClick(auction, sharedElements)
    }
}
