/*
 * Wraps an AuctionDetail marked open or closed; because the class is sealed, a when over it needs
 * only these two cases.
 */
package nl.brasario.auctionplatform.features.auctiondetail.model

import app.auction2.AuctionDetail

sealed class DuplicateAuction {
    abstract val auction: AuctionDetail

    data class Open(override val auction: AuctionDetail): DuplicateAuction()
    data class Closed(override val auction: AuctionDetail): DuplicateAuction()
}
