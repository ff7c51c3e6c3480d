/*
 * Draws one active bid as a single-column grid row: image, title, countdown or winning label,
 * highest bid with its time, an inline bid control and a coloured banner. Most visible state comes
 * from two inputs: isSelected and whether the auction has a winning customer. Picks, submits and
 * taps are passed back through the three constructor callbacks. The two diff methods match rows by
 * auction id and rebind a row only when its auction data or its selected flag changes.
 */
package nl.brasario.auctionplatform.features.bids.presentation.items

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.auction2.Auction
import haptics.vibrate
import com.brasario.models.auction.Price
import app.ui.binding2.ActiveBidItemBinding
import com.xwray.groupie.Item
import java.text.SimpleDateFormat
import java.util.Locale
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.uibinding.ImageResource
import nl.brasario.auctionplatform.uibinding.VibrationType
import itemmodel.BaseItemModel
import viewutils.setImage
import viewutils.setPrice
import viewutils.setStartDrawableRes

/**
 * A single formatter shared by every row in this file, created on the first bind.
 */
private val DATE_FORMATTER by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
}

class ActiveBidItem(
    val activeBidAuction: ActiveBidAuction,
    val onAuctionClicked: (Auction, View) -> Unit,
    val onSelectedBidChanged: (Int, ActiveBidAuction) -> Unit,
    val onBidSubmitted: (Int, Auction) -> Unit,
    val isSelected: Boolean
) : BaseItemModel<ActiveBidItemBinding>() {

    /**
     * Always spans one column, whatever the span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }

    override fun getLayout(): Int {
        return R.layout.active_bid_item
    }

    override fun initializeViewBinding(view: View): ActiveBidItemBinding {
        return ActiveBidItemBinding.bind(view)
    }

    override fun bind(viewBinding: ActiveBidItemBinding, position: Int) {
        // With no images, setImage gets null.
        val image = activeBidAuction.auction.images.firstOrNull()
        viewBinding.image.setImage(image?.let { ImageResource.Cdn(it) })
        viewBinding.title.text = activeBidAuction.auction.title

        // Setup timer
        viewBinding.timer.run {
            targetTime = activeBidAuction.auction.expireTime
            // A winning customer is treated as the auction having closed, so the countdown is
            // hidden and the winning label is shown instead.
            isVisible = !hasWinningCustomer()
        }
        viewBinding.winningLabel.isVisible = hasWinningCustomer()

        // Uses isInvisible, so the divider keeps its space in the layout when hidden.
        viewBinding.divider.isInvisible = !isSelected

        viewBinding.price.setPrice(Price(activeBidAuction.highestBid.amount), null)
        viewBinding.highestBidText.text = activeBidAuction.highestBid.customer.displayName()
        // Shows only the time of day of the highest bid, without its date.
        viewBinding.dateText.text = DATE_FORMATTER.format(activeBidAuction.highestBid.placedAt)

        viewBinding.inlineBid.apply {
            // Bidding is disabled once a winning customer is set.
            isEnabled = !hasWinningCustomer()
            setCurrentHighestBid(activeBidAuction.highestBid.amount)
            // Listeners are set again on every bind, so a recycled view reports to this row's
            // callbacks.
            setOnSelectedBidChangedListener {
                viewBinding.inlineBid.vibrate(VibrationType.SOFT)
                onSelectedBidChanged(it, activeBidAuction)
            }
            setOnBidSubmittedListener { onBidSubmitted(it, activeBidAuction.auction) }
            activeBidAuction.selectedBid?.let { setCurrentlySelectedBid(it) }
        }

        // Picks one of four banners from the two flags. For example, isSelected with a winner
        // gives CLOSED_WON, and not selected with no winner gives RUNNING_LOSING_BID.
        val bannerState = when {
            isSelected && hasWinningCustomer() -> BannerState.AUCTION_CLOSED_WON
            !isSelected && hasWinningCustomer() -> BannerState.AUCTION_CLOSED_LOST
            isSelected && !hasWinningCustomer() -> BannerState.AUCTION_RUNNING_WINNING_BID
            else -> BannerState.AUCTION_RUNNING_LOSING_BID
        }
        viewBinding.bannerText.run {
            val background = viewBinding.bannerBackground
            // Every branch sets the background, the text and the icon, so a recycled view never
            // keeps the previous row's banner.
            when (bannerState) {
                BannerState.AUCTION_CLOSED_LOST -> {
                    background.setBackgroundResource(R.drawable.bg_red)
                    setText(R.string.bid_banner_auction_closed_lost)
                    setStartDrawableRes(null)
                }

                BannerState.AUCTION_CLOSED_WON -> {
                    background.setBackgroundResource(R.drawable.bg_green)
                    setText(R.string.bid_banner_auction_closed_won)
                    setStartDrawableRes(R.drawable.ic_winning_flag)
                }

                BannerState.AUCTION_RUNNING_LOSING_BID -> {
                    background.setBackgroundResource(R.drawable.bg_red)
                    setText(R.string.bid_banner_auction_running_losing_bid)
                    setStartDrawableRes(null)
                }

                BannerState.AUCTION_RUNNING_WINNING_BID -> {
                    background.setBackgroundResource(R.drawable.bg_green)
                    setText(R.string.bid_banner_auction_running_winning_bid)
                    setStartDrawableRes(R.drawable.ic_winning_flag)
                }
            }
        }

        viewBinding.root.setOnClickListener {
            // Passes the image view along with the auction.
            onAuctionClicked(activeBidAuction.auction, viewBinding.image)
        }
    }

    fun hasWinningCustomer() = activeBidAuction.winningCustomer != null

    /**
     * Includes isSelected, so a change of the flag alone still rebinds the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ActiveBidItem &&
            other.activeBidAuction == activeBidAuction &&
            other.isSelected == isSelected

    /**
     * Identity is the auction id alone, so updated data for the same lot is treated as a change to
     * that row, not a new row.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is ActiveBidItem &&
            other.activeBidAuction.auction.id == activeBidAuction.auction.id
}
