/*
 * Binds one line of an order: its title, first image, a date line and a set of action buttons
 * whose visibility depends on the voucher, the shipping info and the capabilities. Each click
 * listener reads orderLine when clicked and passes only the relevant id or URL to its callback.
 * The more-info button is the exception and passes the whole line.
 */
package app.orders.items

import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import app.util.formatDate
import com.xwray.groupie.Item
import ui.util.loadImageResource
import itemmodel.BaseItemModel
import app.order.OrderLineDetails
import app.ui.binding2.OrderLineBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import java.util.Date

class OrderLineItem(
    private val orderLine: OrderLineDetails,
    private val date: Date?,
    val onClickMakeReservation: (String) -> Unit,
    val onClickOpenVoucher: (String) -> Unit,
    val onClickOpenEticket: (String) -> Unit,
    val onClickTrackOrder: (String) -> Unit,
    val onClickMoreInfo: (OrderLineDetails) -> Unit,
    val onClickOpenAuction: (String, String) -> Unit
) : BaseItemModel<OrderLineBinding>() {

    override fun getLayout(): Int = R.layout.item_order_line

    /**
     * Any two OrderLineItems count as the same item, so changes are detected only through
     * hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is OrderLineItem

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is OrderLineItem && other.orderLine == orderLine

    override fun bind(viewBinding: OrderLineBinding, position: Int) = with(viewBinding) {
        title.text = orderLine.title

        // Only the first image is loaded, and first() throws NoSuchElementException if images is
        // empty.
        image.loadImageResource(orderLine.images.map { ImageResource.Cdn(it) }.first())

        val context = viewBinding.root.context
        val voucher = orderLine.voucher
        val expireDate = voucher?.expireDate
        val capabilities = orderLine.capabilities

        // A voucher expiry date on a non-physical line is shown as the valid date. In every other
        // case, including physical goods that have an expiry, the date given to the constructor is
        // shown as the won date.
        if (expireDate != null && !capabilities.isPhysical) {
            val expireDateString = expireDate.formatDate(context, false)
            dateText.text = context.getString(R.string.order_valid_date, expireDateString)
        } else {
            val wonDateString = date.formatDate(context, false)
            dateText.text = context.getString(R.string.order_won_at, wonDateString)
        }

        // track order
        btnTrackOrder.isVisible = orderLine.shippingInfo?.trackAndTraceUrl != null
        btnTrackOrder.setOnClickListener {
            orderLine.shippingInfo?.trackAndTraceUrl?.let(onClickTrackOrder::invoke)
        }

        // make reservation + tickets
        if (voucher?.isCheckInReservation == true) {
            // For check-in reservations the ticket button takes the place of the reservation
            // button and opens the reservation URL, so a null URL leaves it visible but inert.
            btnMakeReservation.isVisible = false
            btnOpenVoucher.isVisible = false
            btnTicket.isVisible = true
            btnTicket.setOnClickListener {
                orderLine.voucher?.reservationUrl?.let(onClickMakeReservation::invoke)
            }
        } else {
            // These visibilities must be set before the button row check below, which hides the
            // row only when all of its children are hidden.
            btnMakeReservation.isVisible = voucher?.reservationUrl != null
            btnMakeReservation.setOnClickListener { orderLine.voucher?.reservationUrl?.let(onClickMakeReservation::invoke) }
            btnTicket.isVisible = voucher != null && voucher.isETicket
            btnTicket.setOnClickListener { orderLine.voucher?.id?.let { onClickOpenEticket.invoke(it) } }
            btnOpenVoucher.isVisible = voucher != null && voucher.isVoucher
            btnOpenVoucher.setOnClickListener { orderLine.voucher?.id?.let(onClickOpenVoucher::invoke) }
        }

        // hide the button row when none of its buttons is shown
        buttonRow.isVisible = buttonRow.children.any { it.isVisible }

        // more info button
        btnMoreInfo.setOnClickListener { onClickMoreInfo.invoke(orderLine) }

        // show auction action
        btnOpenAuction.isVisible = capabilities.isAuction && orderLine.erpProductId != null
        // erpProductId is checked again at click time, although the button only shows for auction
        // lines where it is non-null.
        btnOpenAuction.setOnClickListener {
            orderLine.erpProductId?.let {
                onClickOpenAuction.invoke(it, orderLine.productId)
            }
        }
    }

    override fun initializeViewBinding(view: View): OrderLineBinding = OrderLineBinding.bind(view)
}
