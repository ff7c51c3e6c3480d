package order

import app.order.ShippingInfo
import com.brasario.models.auction.order.api.OrderDetailsResponse
import com.brasario.models.common.address.Address
import com.brasario.models.common.address.Country

/**
 * The app's shipping info from the order details response: the date of the latest shipping status
 * is the shipping date, and the address keeps the country's name, code and ISO code.
 */
fun OrderDetailsResponse.ShippingInfo.toShippingInfo(): ShippingInfo = ShippingInfo(
    shippingDate = shippingStatusDate,
    deliveryDate = deliveryDate,
    shippingAddress = shippingAddress?.let {
        Address(
            streetName = it.street,
            houseNr = it.houseNumber,
            city = it.city,
            postalCode = it.postalCode,
            country = Country(name = it.country.name, code = it.country.code, iso = it.country.iso2),
        )
    },
    trackAndTraceCode = trackAndTraceCode,
    trackAndTraceUrl = trackAndTraceUrl,
)
