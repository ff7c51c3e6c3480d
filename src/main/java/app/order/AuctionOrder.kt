/*
 * Holds a won auction order for display: its identity, title, status, price, image, win date,
 * lines and payment deadline.
 */
package app.order

import com.brasario.models.auction.Price
import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.auction.order.ShippingStatus
import com.brasario.models.common.CdnImage
import java.util.Date

/**
 * Equality and copy cover only the constructor values; imageUrl and reviewUrl are set once in the
 * body and just mirror image and productReviewUrl.
 */
data class AuctionOrder(
    val id: String,
    val title: String,
    val status: OrderStatus,
    val price: Price,
    val image: CdnImage,
    val winningDate: Date,
    val lines: ArrayList<OrderLine>,
    val daysToPay: Int?,
    val hoursToPay: Int?,
    val isUrgentPayment: Boolean,
    val shippingStatus: ShippingStatus?,
    val productReviewUrl: String?,
    val productReviewStars: Float?
) {
    /** The order's product image. */
    val imageUrl = image

    /** Where the buyer reviews the product, if anywhere. */
    val reviewUrl = productReviewUrl
}
