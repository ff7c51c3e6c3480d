/*
 * Holds an order's shipping and delivery dates, destination address, tracking code and tracking
 * link, each possibly absent.
 */
package app.order

import com.brasario.models.common.address.Address
import java.util.Date

data class ShippingInfo(
    val shippingDate: Date?,
    val deliveryDate: Date?,
    val shippingAddress: Address?,
    val trackAndTraceCode: String?,
    val trackAndTraceUrl: String?)
