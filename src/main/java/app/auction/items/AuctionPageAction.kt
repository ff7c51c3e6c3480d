package app.auction.items

/**
 * What an auction page's items ask the page to do when they are tapped; the page's click listener
 * receives one of these.
 */
sealed class AuctionPageAction {
    /** Open the website of the partner that sells the lot. */
    object CheckPartnerWebsite : AuctionPageAction()
}
