/*
 * Wraps one MapAuction so that a suspend call returns it unchanged.
 */
package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.map.MapAuction

class ListenAuctionLambda1(private val auction: MapAuction) {
    suspend fun invoke(): MapAuction = auction
}
