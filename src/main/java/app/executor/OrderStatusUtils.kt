package app.executor

import android.widget.TextView
import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.auction.order.ShippingStatus
import nl.brasario.auctionplatform.R

/**
 * How an order's status reads in the lists: the payment deadline while the order waits for
 * payment, the shipping progress once it is paid.
 */
object OrderStatusUtils {

    /** Orders in these statuses still have to be paid, and show a payment button. */
    fun isAwaitingPayment(status: OrderStatus): Boolean =
        status == OrderStatus.CREATED || status == OrderStatus.PAYMENT

    /**
     * Writes the status text into [textView]. An unpaid order shows the hours left when payment is
     * urgent, else the days left, else a plain "awaiting payment".
     * A paid order shows its shipping status when there is one.
     */
    fun bindOrderStatus(
        orderStatus: OrderStatus,
        textView: TextView,
        daysToPay: Int?,
        hoursToPay: Int?,
        urgentPayment: Boolean,
        shippingStatus: ShippingStatus?,
    ) {
        val context = textView.context
        textView.text = when {
            isAwaitingPayment(orderStatus) && urgentPayment && hoursToPay != null ->
                context.resources.getQuantityString(R.plurals.order_status_pay_within_hours, hoursToPay, hoursToPay)
            isAwaitingPayment(orderStatus) && daysToPay != null ->
                context.resources.getQuantityString(R.plurals.order_status_pay_within_days, daysToPay, daysToPay)
            isAwaitingPayment(orderStatus) -> context.getString(R.string.order_status_awaiting_payment)
            orderStatus == OrderStatus.PAID && (shippingStatus == ShippingStatus.SENT || shippingStatus == ShippingStatus.DELIVERED) ->
                context.getString(R.string.order_overall_shipped)
            orderStatus == OrderStatus.PAID || orderStatus == OrderStatus.SKIP_PAYMENT -> context.getString(R.string.order_status_paid)
            orderStatus == OrderStatus.DELIVERED -> context.getString(R.string.order_status_delivered)
            orderStatus == OrderStatus.CANCELED -> context.getString(R.string.order_status_canceled)
            else -> context.getString(R.string.order_status_in_progress)
        }
    }
}

/** Whether an order in this status still has to be paid. */
val OrderStatus.isPayable: Boolean
    get() = OrderStatusUtils.isAwaitingPayment(this)

/** Writes the status text of an order into [textView]; see [OrderStatusUtils.bindOrderStatus]. */
fun showStatus(
    status: OrderStatus,
    textView: TextView,
    daysToPay: Int?,
    hoursToPay: Int?,
    urgentPayment: Boolean,
    shippingStatus: ShippingStatus?,
) = OrderStatusUtils.bindOrderStatus(status, textView, daysToPay, hoursToPay, urgentPayment, shippingStatus)
