package recents

import app.auction2.Auction
import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction

/**
 * What the recent screen's three pages show: the lots the user viewed, their favorites and their
 * active bids. summary is the signed-in user, null while nobody is signed in.
 */
data class RecentsData(
    val summary: User?,
    val recents: List<Auction>,
    val favorites: List<Auction>,
    val bids: List<ActiveBidAuction>,
)
