/*
 * Shows one lot from the continue-bidding row: image, title, a status line with the bid price, a
 * countdown to the closing date and a loading overlay. bind picks the status text and colour from
 * two things: whether the lot has closed, and whether the item's bidId matches the user's
 * customerId. It also passes the image with its transition name to the click callback. isSameAs
 * follows the lot id, while hasSameContentAs rebinds on any change of the item or the user.
 */
package nl.brasario.auctionplatform.features.home.presentation.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import bidding.ContinueBiddingItem
import com.brasario.models.common.user.User
import app.ui.binding2.HomeItemBinding
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource
import java.util.Date

class ContinuingAuctionItem(
    val auction: ContinueBiddingItem,
    val user: User?,
    val onClickAuction: (ContinueBiddingItem, Array<Pair<View, String>>) -> Unit,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.home_item

    /**
     * Identity is the auction's lot id; content changes are handled by hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        (other is ContinuingAuctionItem
                && other.auction.lotId == auction.lotId)

    /**
     * Any change of the auction (price, bid, loading state, end time ...) or of the user rebinds.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other is ContinuingAuctionItem
                && other.auction == auction
                && other.user == user)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as HomeItemBinding

        // A recycled view may still show the closed label from an earlier countdown, so both views
        // are reset before the timer is set again.
        viewBinding.tvAuctionTime.isVisible = true
        viewBinding.tvAuctionClosed.isVisible = false

        val auction = auction

        // With no user, this is always false.
        val isMine = user != null && auction.bidId == user.customerId

        // A closing date still in the future shows the end-time text. Once it has passed, a lot
        // whose bidId equals the user's customerId gets continuing_your_auction_closed, and any
        // other lot gets continuing_auction_closed.
        val tvId = if (auction.closingDate.after(Date())) {
            R.string.continuing_auction_endtime
        } else {
            if (isMine) {
                R.string.continuing_your_auction_closed
            } else {
                R.string.continuing_auction_closed
            }
        }

        // Image
        val image = auction.imageUrl
        // When imageUrl is null, no image is loaded.
        image?.let {
            viewBinding.ivImage.loadImageResource(ImageResource.Cdn(image))
        }

        // Title
        viewBinding.tvTitle.text = auction.title

        // Status text
        viewBinding.tvStatus.text = viewBinding.root.context.getString(
            tvId, auction.bidPrice
        )

        // End date
        viewBinding.tvAuctionTime.setTargetTime(auction.closingDate)


        // Set text color
        val colorId = if (isMine) {
            // The status text takes the first colour for the customer's own bid and the second for
            // any other.
            R.color.black_opacity_90
        } else {
            R.color.orange_opacity_40
        }

        val color = ContextCompat.getColor(viewBinding.root.context, colorId)

        viewBinding.tvStatus.setTextColor(color)

        // Show the closed label once the timer completes
        viewBinding.tvAuctionTime.onTimeCompleted = {
            viewBinding.tvAuctionTime.isVisible = false
            viewBinding.tvAuctionClosed.isVisible = true
        }

        // transitionName is read at click time, after bind has set it to the lot-specific value
        // below, so the shared element name matches this lot.
        viewBinding.root.setOnClickListener {
            onClickAuction(this.auction, arrayOf(viewBinding.ivImage to viewBinding.ivImage.transitionName))
        }

        // Loading overlay
        viewBinding.tvStatus.isInvisible = auction.isLoading
        // isInvisible keeps the status line's space while the loading indicator replaces it.
        viewBinding.auctionLoading.isInvisible = !auction.isLoading

        // Rounded corners
        viewBinding.root.clipToOutline = true

        // Set shared element id
        viewBinding.ivImage.transitionName = viewBinding.root.context.getString(
            R.string.transition_home_auction,
            auction.lotId
        )
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return HomeItemBinding.bind(view)
    }
}
