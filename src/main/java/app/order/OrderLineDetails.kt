/*
 * Carries one order line's full details: product ids, images, price, HTML sections, delivery date,
 * coordinates, shipping, voucher, capabilities and an optional pickup point.
 */
package app.order

import app.auction2.ConsentHtml
import app.auction2.HtmlItem
import app.auction2.HtmlSection
import com.brasario.models.auction.Price
import com.brasario.models.common.CdnImage
import java.util.Date
import order.OrderLineCapabilities

/**
 * OrderDetails reads each line's pickupPoint and deliveryDate ahead of its own shipping info to
 * derive the order's delivery address and date.
 */
data class OrderLineDetails(
    val orderLineId: String,
    val title: String,
    val images: ArrayList<CdnImage>,
    val price: Price,
    val productId: String,
    val erpProductId: String?,
    val abstractInfo: HtmlItem?,
    val extraTab: HtmlSection?,
    val extraSecTab: HtmlSection?,
    val html: ConsentHtml?,
    val productDate: HtmlItem?,
    val termsDetails: HtmlItem?,
    val deliveryDate: Date?,
    val latitude: Double?,
    val longitude: Double?,
    val shippingInfo: ShippingInfo?,
    val voucher: Voucher?,
    val capabilities: OrderLineCapabilities,
    val pickupPoint: PickupPoint?
) {

}
