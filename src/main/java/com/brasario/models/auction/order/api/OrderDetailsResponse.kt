/*
 * Models the order details body as Moshi-generated data classes that nest the way the JSON nests.
 * A non-null property with no default is a required key, and a missing key or JSON null there
 * fails the whole parse; nullable properties may be absent. Each order line carries its own
 * delivery date, shipping info and pickup point, and its shippingInfo reuses the ShippingInfo type
 * declared on the order. The consent items, sections and Html values come from the product API
 * package.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.product.api.ConsentRequiredItem
import com.brasario.models.auction.product.api.ConsentRequiredSection
import com.brasario.models.auction.product.api.Html
import com.brasario.models.common.api.Images
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One order as the order details page reads it. Non-null properties are required keys; status,
 * lastSuccessfulPayment, daysToPay, shippingInfo and hoursToPay may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailsResponse(
    val orderId: String,
    val lotId: String,
    val status: String?,
    val winningDate: Date,
    val lastSuccessfulPayment: SuccessfulPayment?,
    val price: Double,
    val crosssalePrice: Double,
    val totalPrice: Double,
    val daysToPay: Int?,
    val orderLines: List<OrderLineItems>,
    val shippingInfo: ShippingInfo?,
    val surcharges: List<Surcharge>,
    val isUrgentPayment: Boolean,
    val hoursToPay: Int?,
) {
    /**
     * paymentDate is required, so a lastSuccessfulPayment object without it fails the whole order,
     * while an absent lastSuccessfulPayment is allowed.
     */
    @JsonClass(generateAdapter = true)
    data class SuccessfulPayment(
        val paymentDate: Date,
    )

    /**
     * Both fields are required; price is a Double, so an integer JSON number such as 5 reads as
     * 5.0.
     */
    @JsonClass(generateAdapter = true)
    data class Surcharge(
        val title: String,
        val price: Double,
    )

    /**
     * Where and how the order is sent. Every field may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class ShippingInfo(
        val shippingAddress: ShippingAddress?,
        val shippingStatus: String?,
        val shippingStatusDate: Date?,
        val deliveryDate: Date?,
        val trackAndTraceCode: String?,
        val trackAndTraceUrl: String?,
    ) {
        /**
         * shippingAddress itself is nullable, but once an address object is present, all five
         * fields must be there and non-null.
         */
        @JsonClass(generateAdapter = true)
        data class ShippingAddress(
            val street: String,
            val houseNumber: String,
            val postalCode: String,
            val city: String,
            val country: Country,
        ) {
            /**
             * iso2, code and name are all required strings.
             */
            @JsonClass(generateAdapter = true)
            data class Country(
                val iso2: String,
                val code: String,
                val name: String,
            )
        }
    }

    /**
     * One line of the order. orderLineId, orderLinePrice, productId, title, capabilities and
     * salesMethod are required; the coordinates arrive under the keys GPSLatitude and GPSLongitude.
     */
    @JsonClass(generateAdapter = true)
    data class OrderLineItems(
        val deliveryDate: Date?,
        val orderLineId: String,
        val orderLinePrice: Double,
        val productId: String,
        val erpProductId: String?,
        val images: List<Images>?,
        val title: String,
        val `abstract`: ConsentRequiredItem?,
        val extraSecTabContent: ConsentRequiredSection?,
        val extraTabContent: ConsentRequiredSection?,
        val html: Html?,
        val productDate: ConsentRequiredItem?,
        val termsDetails: ConsentRequiredItem?,
        @Json(name = "GPSLatitude") val gpsLatitude: Double?,
        @Json(name = "GPSLongitude") val gpsLongitude: Double?,
        val voucher: Voucher?,
        val capabilities: OrderLineCapabilities,
        val salesMethod: SalesMethod,
        val shippingInfo: ShippingInfo?,
        val pickupPoint: PickupPoint?,
    ) {
        /**
         * voucherId and isCheckInReservation are required; reservationUrl and expireDate may be
         * absent or null.
         */
        @JsonClass(generateAdapter = true)
        data class Voucher(
            val voucherId: String,
            val reservationUrl: String?,
            val isCheckInReservation: Boolean,
            val expireDate: Date?,
        )

        /**
         * What can be done with the line. Each flag may be absent or null.
         */
        @JsonClass(generateAdapter = true)
        data class OrderLineCapabilities(
            val hasVoucher: Boolean?,
            val hasEticket: Boolean?,
            val isReservable: Boolean?,
            val isPhysical: Boolean?,
        )

        /**
         * name and address are required, but every field inside the address may be absent or null.
         */
        @JsonClass(generateAdapter = true)
        data class PickupPoint(
            val name: String,
            val address: Address,
        ) {
            /**
             * All four fields are nullable, so an empty object {} is a valid address.
             */
            @JsonClass(generateAdapter = true)
            data class Address(
                val postalCode: String?,
                val street: String?,
                val city: String?,
                val houseNumber: String?,
            )
        }
    }
}
