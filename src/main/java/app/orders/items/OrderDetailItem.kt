/*
 * Builds the full detail card for one order in a Groupie list. bind fills the header rows and the
 * optional payment, shipping, delivery, address and tracking rows, then hands the price section to
 * displayPriceData. Every optional row's visibility is recomputed on each bind from whether its
 * value is null, because the same views can be reused for another order. The callbacks receive
 * only strings: the order id for payment, the tracking URL for tracking and the lot id for the
 * invoice.
 */
package app.orders.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import pricing.PriceFormatter
import app.executor.isPayable
import itemmodel.BaseItemModel
import app.order.OrderDetails
import app.order.PriceInfo
import app.ui.binding2.OrderDetailBinding
import app.ui.binding2.TextPairBinding
import com.brasario.models.auction.order.OrderStatus
import nl.brasario.auctionplatform.R
import java.text.SimpleDateFormat
import java.util.Locale

class OrderDetailItem(
    val order: OrderDetails,
    val onClickPayment: (String) -> Unit,
    val onClickTrackOrder: (String) -> Unit,
    val onClickDownloadInvoice: (String) -> Unit
) : BaseItemModel<OrderDetailBinding>() {

    override fun getLayout(): Int = R.layout.item_order_detail

    /**
     * Identity is the order id, so an updated copy of the same order counts as the same row.
     * hasSameContentAs compares the whole OrderDetails with equals and so decides whether the row
     * is rebound.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is OrderDetailItem && other.order.orderId == order.orderId

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is OrderDetailItem && other.order == order

    /**
     * Formats as a two-digit day, the full month name and a four-digit year, in the default locale
     * taken when this item is constructed.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    override fun bind(binding: OrderDetailBinding, position: Int) = with(binding) {
        orderNumber.firstText.text = order.orderId
        orderNumber.secondText.setText(R.string.order_handler)
        orderDate.firstText.text = dateFormat.format(order.wonDate)
        orderDate.secondText.setText(R.string.order_won)

        // Visibility and text are set separately, so a null payment date hides the row but leaves
        // its previous text in place.
        paymentDate.root.isVisible = order.paymentDate != null
        order.paymentDate?.let { date ->
            paymentDate.firstText.text = dateFormat.format(date)
            paymentDate.secondText.setText(R.string.order_paid)
        }

        shippingDate.root.isVisible = order.shippingInfo?.shippingDate != null
        order.shippingInfo?.shippingDate?.let { date ->
            shippingDate.firstText.text = dateFormat.format(date)
            shippingDate.secondText.setText(R.string.order_shipped)
        }

        deliveryInfo.root.isVisible = order.deliveryAddress != null
        deliveryInfo.secondText.text = order.deliveryAddress
        deliveryInfo.firstText.isVisible = order.deliveryDate != null
        order.deliveryDate?.let { date ->
            deliveryInfo.firstText.text = root.context.getString(R.string.order_delivery_date, dateFormat.format(date))
        }

        val address = order.shippingInfo?.shippingAddress
        this.address.root.isVisible = address != null
        address?.let {
            this.address.firstText.text = it.formatAddress()
            this.address.secondText.setText(R.string.order_shipping_to)
        }

        val shippingInfo = order.shippingInfo
        auction.root.isVisible = shippingInfo?.trackAndTraceCode != null
        // This null check also smart-casts shippingInfo to non-null inside the block. A tracking
        // code with no URL shows the row, but the button then does nothing.
        if (shippingInfo?.trackAndTraceCode != null) {
            auction.tvText2.text = shippingInfo.trackAndTraceCode
            auction.btnShipping.setOnClickListener {
                shippingInfo.trackAndTraceUrl?.let(onClickTrackOrder::invoke)
            }
        }

        displayPriceData(this, order.priceInfo, root.context)
    }

    private fun displayPriceData(binding: OrderDetailBinding, priceInfo: PriceInfo, context: Context) =
        with(binding) {
            val inflater = LayoutInflater.from(context)

            // Display line items
            lines.removeAllViews()
            // Rows are rebuilt on every bind, and the removeAllViews above stops a reused view
            // from keeping the previous order's lines. Each row is inflated unattached, added to
            // the container, then bound through its two text fields.
            priceInfo.lines.forEach { (name, price) ->
                val ll = inflater.inflate(R.layout.textpair_second, lines, false)
                lines.addView(ll)
                val itemBinding = TextPairBinding.bindSecond(ll)
                itemBinding.secondText.text = name
                itemBinding.firstText.text = PriceFormatter.format(price, context)
            }

            totalRow.secondText.setText(R.string.order_total)
            totalRow.firstText.text = PriceFormatter.format(priceInfo.total, context)

            // Display extras
            extras.removeAllViews()
            // Extras are rebuilt the same way as lines. The total and the grand total are both
            // read from priceInfo, not summed here.
            priceInfo.extras.forEach { (title, price) ->
                val ll = inflater.inflate(R.layout.textpair_second, extras, false)
                extras.addView(ll)
                val itemBinding = TextPairBinding.bindSecond(ll)
                itemBinding.secondText.text = title
                itemBinding.firstText.text = PriceFormatter.format(price, context)
            }

            totalText.text = PriceFormatter.format(priceInfo.grandTotal, context)

            // Payment button
            btnPayment.isVisible = order.status.isPayable
            btnPayment.text = context.getString(R.string.order_detail_make_payment, PriceFormatter.format(priceInfo.grandTotal, context))
            btnPayment.setOnClickListener { onClickPayment.invoke(order.orderId) }

            // Download invoice button
            val orderNotPayedOrInProgress = order.status.isPayable || order.status == OrderStatus.PROGRESS
            // The button shows only when the status is neither payable nor PROGRESS. Clicking it
            // passes the lot id, not the order id.
            btnTrackOrder.isVisible = !orderNotPayedOrInProgress
            btnTrackOrder.setOnClickListener { onClickDownloadInvoice.invoke(order.lotId) }
        }

    override fun initializeViewBinding(view: View): OrderDetailBinding = OrderDetailBinding.bind(view)
}
