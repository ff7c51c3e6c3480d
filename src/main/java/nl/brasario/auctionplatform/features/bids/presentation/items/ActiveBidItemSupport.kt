package nl.brasario.auctionplatform.features.bids.presentation.items

import app.auction2.Bid2
import customer.LocalizedText
import java.util.Date

/** The amount of the bid. */
internal val Bid2.amount: Int
    get() = price

/** When the bid was placed. */
internal val Bid2.placedAt: Date
    get() = time

/** The bidder's name as shown in a row: the name parts there are, or the customer id without. */
internal fun LocalizedText.displayName(): String =
    listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { customerId }
