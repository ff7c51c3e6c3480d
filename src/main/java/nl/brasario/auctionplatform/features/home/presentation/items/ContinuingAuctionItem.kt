package nl.brasario.auctionplatform.features.home.presentation.items

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import bidding.ContinuingAuction
import colors.ResourceColors
import com.brasario.models.common.user.User
import app.ui.binding2.HomeItemBinding
import com.xwray.groupie.Item
import imaging.loadImageResource
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

class ContinuingAuctionItem(
    val auction: ContinuingAuction,
    val user: User?,
    val onClickAuction: (ContinuingAuction, View) -> Unit,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.home_item

    /**
     * Identity needs the whole auction and the user to be equal. A new user rebuilds every item.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        (other is ContinuingAuctionItem
                && other.auction == auction
                && other.user == user)

    /**
     * Only price, bid state and id trigger a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other is ContinuingAuctionItem
                && other.auction.finalAskingPrice == auction.finalAskingPrice
                && other.auction.bidState == auction.bidState
                && other.auction.id == auction.id)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as HomeItemBinding

        // Reset on every bind, because the timer callback below hides the time and shows the
        // closed label on a recycled view.
        viewBinding.tvAuctionTime.isVisible = true
        viewBinding.tvAuctionClosed.isVisible = false

        val auction = auction

        // With no user, this is true only when myAuction is also null.
        val isMine = auction.myAuction == user?.customerId

        // Auctions that can still be bid on show the end time. Closed ones show a text that
        // depends on ownership.
        val tvId = if (auction.canBid) {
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
        image?.let {
            viewBinding.ivImage.loadImageResource(ImageResource.Cdn(image))
        }

        // Title
        viewBinding.tvTitle.text = auction.title

        // Status text
        viewBinding.tvStatus.text = viewBinding.root.context.getString(
            tvId, auction.yourBids
        )

        // End date
        viewBinding.tvAuctionTime.setTargetTime(auction.endDateTime)


        // Set text color
        val colorId = if (isMine) {
            R.color.black_opacity_90
        } else {
            R.color.orange_opacity_40
        }

        val color = ResourceColors.getColor(viewBinding.root.context, colorId)

        viewBinding.tvStatus.setTextColor(color)

        // Show the closed label once the timer completes
        viewBinding.tvAuctionTime.setOnTimeCompleted {
            viewBinding.tvAuctionTime.isVisible = false
            viewBinding.tvAuctionClosed.isVisible = true
        }

        viewBinding.root.setOnClickListener {
            // ivImage is the view that carries the transition name set below.
            onClickAuction(this.auction, viewBinding.ivImage)
        }

        // Loading overlay
        viewBinding.tvStatus.isInvisible = auction.loading
        viewBinding.auctionLoading.isInvisible = !auction.loading

        // Rounded corners
        viewBinding.root.clipToOutline = true

        // Set shared element id
        viewBinding.ivImage.transitionName = viewBinding.root.context.getString(
            R.string.transition_home_auction,
            auction.id
        )
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return HomeItemBinding.bind(view)
    }
}
