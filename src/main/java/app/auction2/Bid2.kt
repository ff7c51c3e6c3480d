/*
 * Holds one bid on a lot: amount, currency, bidder and time, with toString labelling it Bid.
 */
package app.auction2

import java.util.Date
import customer.LocalizedText

data class Bid2(
    val id: String,
    val lotId: String,
    val price: Int,
    val currency: String,
    val customer: LocalizedText,
    val time: Date,
) {
    override fun toString(): String =
        "Bid(id=$id, lotId=$lotId, price=$price, currency=$currency, customer=$customer, time=$time)"
}
