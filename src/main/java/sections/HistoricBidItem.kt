package sections

import android.view.View
import androidx.core.view.isVisible
import app.auction2.Auction
import com.brasario.models.auction.Price
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import java.text.SimpleDateFormat
import java.util.Locale
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.ItemHistoricBidBinding
import nl.brasario.auctionplatform.features.bids.model.HistoricBidAuction
import nl.brasario.auctionplatform.uibinding.ImageResource
import viewutils.setImage
import viewutils.setPrice

/** Full month name; SimpleDateFormat is not thread-safe, so it is used on the main thread only. */
private val DATE_FORMATTER by lazy {
    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
}

/** 24-hour clock with seconds. */
private val TIME_FORMATTER by lazy {
    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
}

/**
 * A closed lot the user bid on: its image and title, whether the user won it, the user's highest
 * bid and when it was placed. A won lot has a button to its order ([onOrderDetailsClick] with the
 * order id); a product that is auctioned again has a button to its new lot ([onReopenClick]).
 */
class HistoricBidItem(
    val auction: HistoricBidAuction,
    private val onReopenClick: (Auction) -> Unit,
    private val onOrderDetailsClick: (String) -> Unit,
) : BaseItemModel<ItemHistoricBidBinding>() {

    override fun getLayout(): Int = R.layout.item_historic_bid

    override fun initializeViewBinding(view: View): ItemHistoricBidBinding = ItemHistoricBidBinding.bind(view)

    override fun bind(viewBinding: ItemHistoricBidBinding, position: Int) {
        viewBinding.image.setImage(auction.images?.let { ImageResource.Cdn(it) })
        viewBinding.title.text = auction.title

        val won = auction.winningOrderID != null || auction.bids.any { it.isWinningBid }
        viewBinding.status.setText(if (won) R.string.historic_bid_won else R.string.historic_bid_lost)

        // The user's own highest bid; a lot without bids shows no bid line.
        val highestBid = auction.bids.maxByOrNull { it.price }
        viewBinding.price.isVisible = highestBid != null
        viewBinding.dateText.isVisible = highestBid != null
        if (highestBid != null) {
            viewBinding.price.setPrice(Price(highestBid.price), null)
            viewBinding.dateText.text = viewBinding.root.context.getString(
                R.string.historic_bid_date,
                DATE_FORMATTER.format(highestBid.time),
                TIME_FORMATTER.format(highestBid.time),
            )
        }

        // Listeners are set on every bind, so a recycled row reports this lot.
        val orderId = auction.winningOrderID
        viewBinding.orderDetailsButton.isVisible = orderId != null
        viewBinding.orderDetailsButton.setOnClickListener { orderId?.let(onOrderDetailsClick) }

        val reopened = auction.reopenedAuction
        viewBinding.reopenButton.isVisible = reopened != null
        viewBinding.reopenButton.setOnClickListener { reopened?.let(onReopenClick) }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is HistoricBidItem && other.auction == auction

    /** The same row when the lot is the same, even if its bids changed. */
    override fun isSameAs(other: Item<*>): Boolean =
        other is HistoricBidItem &&
            other.auction.title == auction.title &&
            other.auction.bids.firstOrNull()?.lotId == auction.bids.firstOrNull()?.lotId
}
