package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * The detail screen's click handler: the item list's events go to [AuctionDetailActions].
 */
typealias AuctionDetailClickListener = AuctionDetailActions
