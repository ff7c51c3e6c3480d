/*
 * An AuctionState case that carries only its auction.
 */
package app.auction

import app.auction2.Auction

data class Enabled(val auction: Auction) : AuctionState()
