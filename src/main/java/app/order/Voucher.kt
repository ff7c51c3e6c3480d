/*
 * Describes a voucher on an order line, with its reservation link, check-in flag, expiry and type.
 */
package app.order

import com.brasario.models.auction.order.OrderDetails.LineDetails.Voucher.Type
import java.util.Date

data class Voucher(
    val id: String,
    val reservationUrl: String?,
    val isCheckInReservation: Boolean,
    val expireDate: Date?,
    val type: Type?
) {
    /**
     * Both flags are recomputed on each read and are false when type is null.
     */
    val isVoucher: Boolean get() = type == Type.VOUCHER
    val isETicket: Boolean get() = type == Type.ETICKET
}
