/*
 * Defines the kinds a line's voucher can be, nested so code refers to it as
 * OrderDetails.LineDetails.Voucher.Type.
 */
package com.brasario.models.auction.order

import com.squareup.moshi.JsonClass

class OrderDetails {
    class LineDetails {
        class Voucher {
            @JsonClass(generateAdapter = false)
            enum class Type {
                VOUCHER,
                ETICKET,
            }
        }
    }
}
