/*
 * Shows an auction's bids, highest price first, as a Groupie section that grows and shrinks with
 * an expand state. update(AuctionDetail) keeps the detail, works out from the expanded and showAll
 * flags how many bids to show, and replaces the section's items. The expand and show-all callbacks
 * change a flag and run update again on the kept detail, so they do nothing before the first
 * update.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction.items.ExpandableAuctionItem
import app.auction.items.ExpandableBidItem
import app.auction.items.MultiTypeItem
import app.auction2.AuctionDetail
import com.brasario.models.common.user.User
import com.xwray.groupie.Section
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState
import spacing.Spacing

class BidderSection(
    private val themeProvider: ThemeProvider,
) : Section() {
    var auctionDetail: AuctionDetail? = null
    var user: User? = null
    var expanded = false
    var showAll = false

    init {
        // Kept visible when empty so that the placeholder item below stands in for an empty bid
        // list.
        setHideWhenEmpty(false)
        setPlaceholder(MultiTypeItem(0))
    }

    /**
     * Nothing in this class sets showAll back to false, so after this a collapse and re-expand
     * lists every bid again.
     */
    private fun onShowAllBids() {
        showAll = true
        auctionDetail?.let { update(it) }
    }

    private fun onExpandBids(expanded: Boolean) {
        this.expanded = expanded
        auctionDetail?.let { update(it) }
    }

    var bidderName: String? = null

    fun update(auctionDetail: AuctionDetail) {
        this.auctionDetail = auctionDetail
        val expandState =
            when {
                // Zero or one bid leaves nothing to expand, so the control is disabled whatever
                // expanded says.
                auctionDetail.bidHistory.size <= 1 -> ExpandState.DISABLED
                expanded -> ExpandState.EXPANDED
                else -> ExpandState.COLLAPSED
            }

        // Collapsed shows 1 bid, expanded shows 4, and expanded with showAll shows all of them;
        // for 10 bids expanded without showAll, count is 4.
        val count = if (!expanded) 1 else if (expanded && showAll) auctionDetail.bidHistory.size else 4
        val bids =
            auctionDetail.bidHistory
                .sortedByDescending { it.price }
                .subList(
                    0,
                    if (count > auctionDetail.bidHistory.size) {
                        // Clamping keeps subList in range: 2 bids expanded give count 4, which is
                        // cut to 2, and no bids give an empty list so the placeholder shows.
                        auctionDetail.bidHistory.size
                    } else {
                        count
                    },
                )

        // The show-more item appears only when rows are hidden: more than 4 bids, expanded, and
        // showAll off.
        val showMoreButton = auctionDetail.bidHistory.size > 4 && expanded && !showAll
        // Only the last bid carries the expand control, unless a "show more" item follows it
        val bidItems =
            bids.mapIndexed { index, bid ->
                if (!showMoreButton && index == bids.size - 1) {
                    ExpandableAuctionItem(
                        bid = bid,
                        isFirstItem = index == 0,
                        thisUser = bid.customer.customerId == user?.customerId,
                        expandState = expandState,
                        expandBidCallback = ::onExpandBids,
                        config = ItemConfig(margins = Spacing(top = 2131166011)),
                    )
                } else {
                    ExpandableAuctionItem(
                        bid = bid,
                        isFirstItem = index == 0,
                        thisUser = bid.customer.customerId == user?.customerId,
                        expandState = ExpandState.NONE,
                    )
                }
            }
        if (showMoreButton && !showAll) {
            // This is Section.update(Collection), which diffs the new list against the current
            // items; it is not the update(AuctionDetail) above.
            update(
                bidItems +
                    ExpandableBidItem(
                        totalBids = auctionDetail.bidHistory.size,
                        expandBidCallback = ::onExpandBids,
                        showAllCallback = ::onShowAllBids,
                        themeProvider = themeProvider,
                        bidderName = bidderName,
                    ),
            )
        } else {
            update(bidItems)
        }
    }
}
