package bids

import app.auction2.Bid2
import com.brasario.models.auction.api.AuctionDetailResponse
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import customer.LocalizedText

/**
 * A history bid of the detail page. It carries no id of its own, so its time (one bid per moment
 * on a lot) stands in for it. Throws IllegalArgumentException when the bidder, price or time is
 * missing; the time is an RFC 3339 date.
 */
fun AuctionDetailResponse.HighestBid.toBid2(lotId: String): Bid2 {
    val bidder = requireNotNull(bidder) { "Bid without bidder" }
    val time = requireNotNull(bidTime) { "Bid without time" }
    return Bid2(
        id = time,
        lotId = lotId,
        price = requireNotNull(price) { "Bid without price" },
        currency = "EUR",
        customer = LocalizedText(bidder.customerId, bidder.firstName, bidder.lastName),
        time = requireNotNull(Rfc3339DateJsonAdapter().fromJsonValue(time)),
    )
}
