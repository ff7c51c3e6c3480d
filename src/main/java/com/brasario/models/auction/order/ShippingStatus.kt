/*
 * Lists the shipment states; Moshi maps JSON strings to these constants by exact name, so renaming
 * one changes the JSON format.
 */
package com.brasario.models.auction.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ShippingStatus {
    CREATED,
    PROCESSING,
    SENT,
    READY_FOR_PAYMENT,
    PAID_TO_SUPPLIER,
    DELIVERED,
    REJECTED,
    CANCELLED,
    RETURNED,
    PACKED,
    NONSELLABLE,
}
