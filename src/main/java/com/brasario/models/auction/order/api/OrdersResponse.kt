/*
 * Holds the decoded orders payload: a list of Order entries and an optional ExtraForYou block.
 * Each Order carries images, prices, dates, its OrderLineItems and an optional ShippingInfo, and
 * each line item may carry a Voucher, so the types nest from OrdersResponse down to Voucher.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.auction.order.ShippingStatus
import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class OrdersResponse(
    val orders: List<Order>,
    val extraForYou: ExtraForYou?
) {
    @JsonClass(generateAdapter = true)
    data class ExtraForYou(
        val image: String,
        val enabled: Boolean,
        val url: String
    )

    /**
     * The nullable properties here are the ones its adapter lets the JSON omit or set to null;
     * every non-nullable property is required.
     */
    @JsonClass(generateAdapter = true)
    data class Order(
        val images: List<Images>,
        val orderId: String,
        val totalPrice: Float,
        val daysToPay: Int?,
        val winningDate: Date,
        val orderLines: List<OrderLineItems>,
        val title: String,
        val status: OrderStatus?,
        val fulfillmentType: String?,
        val shippingInfo: ShippingInfo?,
        val isUrgentPayment: Boolean,
        val hoursToPay: Int?,
        val productReviewUrl: String?,
        val productReviewStars: Float?
    )

    /**
     * Only title and orderLinePrice are non-nullable.
     */
    @JsonClass(generateAdapter = true)
    data class OrderLineItems(
        val title: String,
        val voucher: Voucher?,
        val expectedDeliveryDate: Date?,
        val actualDeliveryDate: Date?,
        val trackAndTraceLink: String?,
        val isFulfilledByPartner: Boolean?,
        val salesMethod: String?,
        val supplierName: String?,
        val orderLinePrice: Float
    )

    @JsonClass(generateAdapter = true)
    data class ShippingInfo(
        val shippingStatus: ShippingStatus?
    )

    @JsonClass(generateAdapter = true)
    data class Voucher(
        val expireDate: Date?
    )
}
