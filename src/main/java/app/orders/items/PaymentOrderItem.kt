/*
 * Shows an order's id, a status text and a payment button that passes the order id to
 * onClickPayment.
 */
package app.orders.items

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import app.executor.isPayable
import app.executor.showStatus
import itemmodel.BaseItemModel
import app.order.OrderDetails
import app.ui.binding2.PaymentOrderBinding
import com.brasario.models.auction.order.OrderStatus
import nl.brasario.auctionplatform.R

class PaymentOrderItem(
    val order: OrderDetails,
    val onClickPayment: (String) -> Unit
) : BaseItemModel<PaymentOrderBinding>() {

    override fun getLayout(): Int = R.layout.item_payment_order

    /**
     * Items match by order id and are rebound when their OrderDetails differ by equals.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is PaymentOrderItem && other.order.orderId == order.orderId

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PaymentOrderItem && other.order == order

    override fun bind(binding: PaymentOrderBinding, position: Int) = with(binding) {
        val context = root.context

        tvOrderId.text = context.getString(R.string.order_no, order.orderId)
        val status = tvStatus
        showStatus(order.status, status, order.daysToPay, order.hoursToPay, order.isUrgentPayment, null)
        // Runs after showStatus so that, for a paid order with a tracking code, the status text is
        // replaced by the shipped label.
        if (order.status == OrderStatus.PAID && order.shippingInfo?.trackAndTraceCode != null) {
            status.setText(R.string.order_overall_shipped)
        }

        // Only payable statuses show the button, but its listener is set every time.
        btnMakePayment.isVisible = order.status.isPayable
        btnMakePayment.setOnClickListener { onClickPayment.invoke(order.orderId) }
    }

    override fun initializeViewBinding(view: View): PaymentOrderBinding = PaymentOrderBinding.bind(view)
}
