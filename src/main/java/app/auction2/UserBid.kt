/*
 * Immutable record of one bid on a lot; currency defaults to EUR.
 */
package app.auction2

import customer.LocalizedText
import java.util.Date

data class UserBid(
    val lotId: String,
    val price: Int,
    val currency: String = "EUR",
    val customer: LocalizedText,
    val time: Date,
    val isWinningBid: Boolean
)
