/*
 * Holds a lot's identifier, expiry time and highest bid amount.
 */
package app.events

import java.util.Date

internal data class Lot(
    val lotId: String,
    val tsExpires: Date,
    val highestBidAmount: Int
)
