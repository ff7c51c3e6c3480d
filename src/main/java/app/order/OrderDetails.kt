/*
 * Holds one order's full details and derives where and when it arrives, preferring line-level data
 * over the order's own shipping info.
 */
package app.order

import com.brasario.models.auction.order.OrderStatus
import java.util.Date

data class OrderDetails(
    val orderId: String,
    val lotId: String,
    val daysToPay: Int?,
    val lines: ArrayList<OrderLineDetails>,
    val status: OrderStatus,
    val wonDate: Date,
    val paymentDate: Date?,
    val priceInfo: PriceInfo,
    val shippingInfo: ShippingInfo?,
    val hoursToPay: Int?,
    val isUrgentPayment: Boolean,
) {
    /**
     * Uses the first line that has a pickup point; only if no line has one does it fall back to
     * the formatted shipping address, otherwise null.
     */
    val deliveryAddress: String? = lines.firstNotNullOfOrNull {
        it.pickupPoint?.displayAddress
    } ?: shippingInfo?.shippingAddress?.formatAddress()

    /**
     * Same precedence: if a line has a delivery date, it wins over the shipping info's date.
     */
    val deliveryDate: Date? = lines.firstNotNullOfOrNull {
        it.deliveryDate
    } ?: shippingInfo?.deliveryDate
}
