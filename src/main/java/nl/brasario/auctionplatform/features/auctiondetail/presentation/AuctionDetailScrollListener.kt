/*
 * Reacts to each scroll of the auction detail list by finding the detail, image collection and
 * review summary rows by class. A sticky bid bar slides in once the detail row leaves the top and
 * slides out when it returns. The first time the bar shows, the listener starts collecting the
 * customer reviews flow into the related auctions. It also asks the view model for promos and
 * reviews once their rows have been passed.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.auction.items.AuctionDetailItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.itemviews.HorizontalImageCollectionItem
import reviews.ReviewsSummaryItem
import ui.util.ViewUtils

class AuctionDetailScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SingleAuctionDetailFragment
) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // An index of -1 or below counts as absent, and every check below needs > -1, so a missing
        // row triggers nothing.
        val auctionDetailPosition =
            ViewUtils.indexOfItemClass(fragment.auctionDetailSection, AuctionDetailItem::class.java)
        val imageCollectionPosition =
            ViewUtils.indexOfItemClass(fragment.auctionDetailSection, HorizontalImageCollectionItem::class.java)
        val customerReviewsPosition =
            ViewUtils.indexOfItemClass(fragment.auctionDetailSection, ReviewsSummaryItem::class.java)
        // The sticky bid bar is shown once the auction detail item has scrolled out of view
        val shouldShowStickyBuy =
            auctionDetailPosition > -1 && firstVisible > auctionDetailPosition
        // The block runs only when the state changes. With the detail row at position 2, a first
        // visible position of 3 shows the bar, and scrolling back until 2 is first visible hides
        // it.
        if (fragment.isStickyBidVisible != shouldShowStickyBuy) {
            fragment.isStickyBidVisible = shouldShowStickyBuy
            val stickyBid = fragment.binding.stickyBid
            if (stickyBid != null) {
                if (shouldShowStickyBuy) {
                    stickyBid.animate()
                        .translationY(0f).withEndAction(null)
                    stickyBid.visibility = View.VISIBLE
                } else {
                    val stickyBidHeight = stickyBid.height
                    // Hiding slides the bar down by its own height and sets GONE only when the
                    // animation ends.
                    stickyBid.animate()
                        .setInterpolator(FastOutSlowInInterpolator())
                        .translationY(stickyBidHeight.toFloat())
                        .withEndAction { stickyBid.visibility = View.GONE }
                }
            }

            fragment.updateProgressVisibility()

            // Setting isReady right after subscribing keeps later toggles from adding a second
            // collector; the flowWithLifecycle collection follows the view lifecycle.
            if (fragment.isStickyBidVisible && !fragment.isReady) {
                val flow = fragment.viewModel.customerReviewsFlow
                val shared = flow.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
                val observedFlow = shared.onEach { relatedAuctions ->
                    fragment.showRelatedAuctions(relatedAuctions)
                }
                observedFlow.launchIn(
                    fragment.viewLifecycleOwner.lifecycleScope
                )

                fragment.isReady = true
            }
            fragment.showNewLot(false)
        }
        // lastVisible must be past the image collection, so loading starts once a later row is on
        // screen; every scroll callback that meets this launches it again.
        if (imageCollectionPosition > -1 && lastVisible > imageCollectionPosition) {
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.loadAuctionPromos()
            }
        }
        if (customerReviewsPosition > -1 && lastVisible > customerReviewsPosition) {
            fragment.viewModel.loadCustomerReviews(false)
        }
    }
}
