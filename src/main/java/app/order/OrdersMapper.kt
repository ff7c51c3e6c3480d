package app.order

import com.brasario.models.auction.Price
import com.brasario.models.auction.order.Order.Line.FulfilmentType
import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.auction.order.api.OrdersResponse
import com.brasario.models.auction.order.api.SalesMethod
import com.brasario.models.common.CdnImage
import com.brasario.models.common.api.toCdnImage

/**
 * Builds the orders list's models from a page of the orders API.
 */
object OrdersMapper {

    /**
     * One AuctionOrder per order of the page, in the page's order. A missing status counts as
     * CREATED; fulfilment type and sales method names that match no known value become null.
     */
    fun toOrderList(response: OrdersResponse): List<AuctionOrder> = response.orders.map { order ->
        AuctionOrder(
            id = order.orderId,
            title = order.title,
            status = order.status ?: OrderStatus.CREATED,
            price = Price(order.totalPrice.toDouble()),
            image = order.images.firstOrNull()?.toCdnImage() ?: CdnImage(contentDescription = null, variants = emptyList()),
            winningDate = order.winningDate,
            lines = ArrayList(order.orderLines.map { line ->
                OrderLine(
                    title = line.title,
                    expireDate = line.voucher?.expireDate,
                    expectedDeliveryDate = line.expectedDeliveryDate,
                    actualDeliveryDate = line.actualDeliveryDate,
                    trackAndTraceLink = line.trackAndTraceLink,
                    fulfilmentType = FulfilmentType.entries.firstOrNull { it.name.equals(order.fulfillmentType, true) },
                    isFulfilledByPartner = line.isFulfilledByPartner == true,
                    supplierName = line.supplierName,
                    salesMethod = SalesMethod.entries.firstOrNull { it.name.equals(line.salesMethod, true) },
                )
            }),
            daysToPay = order.daysToPay,
            hoursToPay = order.hoursToPay,
            isUrgentPayment = order.isUrgentPayment,
            shippingStatus = order.shippingInfo?.shippingStatus,
            productReviewUrl = order.productReviewUrl,
            productReviewStars = order.productReviewStars,
        )
    }
}
