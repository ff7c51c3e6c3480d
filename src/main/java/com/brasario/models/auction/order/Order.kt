package com.brasario.models.auction.order

import com.squareup.moshi.JsonClass

class Order {
    class Line {
        /**
         * Who delivers an order line; the backend sends the name as a string. Lines sent by a
         * fulfilment partner show an expected delivery date.
         */
        @JsonClass(generateAdapter = false)
        enum class FulfilmentType {
            FULFILLMENT_PARTNER,
        }
    }
}
