/*
 * Lists the states an order can be in; Moshi reads and writes each state as its constant's name.
 */
package com.brasario.models.auction.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderStatus {
    PAID,
    FINAL_WRITTEN_OFF,
    COLLECTION_PROCESS,
    CREATED,
    PAYMENT,
    PROGRESS,
    SKIP_PAYMENT,
    DELIVERED,
    CANCELED,
}
