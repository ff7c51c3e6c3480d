/*
 * Describes one line of an auction order: its title, expiry, expected and actual delivery dates,
 * tracking link, fulfilment, supplier and sales method.
 */
package app.order

import com.brasario.models.auction.order.Order.Line.FulfilmentType
import com.brasario.models.auction.order.api.SalesMethod
import java.util.Date

data class OrderLine(
    val title: String?,
    val expireDate: Date?,
    val expectedDeliveryDate: Date?,
    val actualDeliveryDate: Date?,
    val trackAndTraceLink: String?,
    val fulfilmentType: FulfilmentType?,
    val isFulfilledByPartner: Boolean,
    val supplierName: String?,
    val salesMethod: SalesMethod?
)
