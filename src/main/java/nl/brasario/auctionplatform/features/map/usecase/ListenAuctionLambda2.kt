/*
 * Maps a MapAuction to whatever lotsFor returns for the auction's lot id.
 */
package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.map.MapAuction
import lots.lotsFor

object ListenAuctionLambda2 : (MapAuction) -> Collection<*> {
    override operator fun invoke(auction: MapAuction): Collection<*> = lotsFor(lotId = auction.lotId)
}
