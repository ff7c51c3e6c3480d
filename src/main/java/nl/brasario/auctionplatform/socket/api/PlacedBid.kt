package nl.brasario.auctionplatform.socket.api

import app.auction2.Bid2

/**
 * The bid a bidsUpdate frame carries: {"id", "lotId", "price", "currency", "customer": {"customerId",
 * "firstName", "lastName"}, "time"} with time in RFC 3339.
 */
typealias PlacedBid = Bid2
