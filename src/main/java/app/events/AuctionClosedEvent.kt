package app.events

import app.auction2.Bid2
import customer.LocalizedText
import java.util.ArrayList

/**
 * The auction of a lot has closed.
 * @property lotId Identifier of the lot.
 * @property bids List with the bids made on this lot.
 * @property customer Customer of the lot, if any.
 * @property hasNextLot True if there is another lot.
 * @property allowLaughingSecond True if laughing second is allowed on this lot.
 * @property nextLot Contains information of the next lot, or null if there is none.
 */
internal data class AuctionClosedEvent(
    val lotId: String,
    val bids: ArrayList<Bid2>,
    val customer: LocalizedText?,
    val hasNextLot: Boolean,
    val allowLaughingSecond: Boolean,
    val nextLot: Lot?
) : AuctionEvent
