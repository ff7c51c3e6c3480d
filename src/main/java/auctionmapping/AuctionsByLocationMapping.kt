package auctionmapping

import app.auction2.Auction
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation

/**
 * Applies [transform] to the auction of every location entry. An entry whose auction maps to null
 * is dropped; the other entries keep their location data.
 */
fun AuctionsByLocation.mapAuctions(transform: (Auction) -> Auction?): AuctionsByLocation =
    copy(
        locationAuctions = locationAuctions.mapNotNull { locationAuction ->
            transform(locationAuction.auction)?.let { locationAuction.copy(auction = it) }
        },
    )
