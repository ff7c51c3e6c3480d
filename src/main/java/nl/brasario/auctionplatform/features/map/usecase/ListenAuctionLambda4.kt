/*
 * Reacts to an auction-closed event. If a next lot exists, the existing auction goes through
 * fetchAuction and that result is returned; otherwise onFailure receives the constructor's auction
 * and null is returned.
 */
package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.map.MapAuction
import app.events.AuctionClosedEvent

internal class ListenAuctionLambda4(private val fetchAuction: suspend (MapAuction) -> MapAuction, private val onFailure: (MapAuction) -> Unit, private val auction: MapAuction) {
    suspend fun invoke(event: AuctionClosedEvent, existingAuction: MapAuction): MapAuction? {
        return if (event.hasNextLot) {
            val existingAuction: MapAuction = existingAuction
            fetchAuction(existingAuction)
        } else {
            onFailure(auction)
            null
        }
    }
}
