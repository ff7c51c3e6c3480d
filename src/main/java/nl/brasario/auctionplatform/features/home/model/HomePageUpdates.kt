package nl.brasario.auctionplatform.features.home.model

import app.auction2.Auction

/**
 * Applies transform to every auction of the page, in every section. The banners, order and review
 * invitation stay as they are.
 */
fun HomePage.updateAllAuctions(transform: (Auction) -> Auction): HomePage = copy(
    auctionOfTheDay = auctionOfTheDay?.let(transform),
    recommendedAuction = recommendedAuction?.let(transform),
    promoAuction = promoAuction?.let(transform),
    topFiveLots = topFiveLots.map(transform),
    newAuctions = newAuctions.map(transform),
    popularAuctionList = popularAuctionList.map(transform),
    bidNoWinAndSimilar = bidNoWinAndSimilar.map(transform),
    favoriteAndSimilar = favoriteAndSimilar.map(transform),
    viewNoBidAndSimilar = viewNoBidAndSimilar.map(transform),
    neighbourhood = neighbourhood.map(transform),
    bestsellers = bestsellers.map(transform),
)

/**
 * Applies transform to the auctions with this lot id, wherever they appear on the page; the
 * others are kept as they are.
 */
fun HomePage.updateAuction(lotId: String, transform: (Auction) -> Auction): HomePage =
    updateAllAuctions { if (it.id == lotId) transform(it) else it }

/**
 * The auctions the screen shows, in the order of the sections: the two auctions of the day, then
 * the top five, new and popular lots.
 */
fun HomePage.displayedAuctions(): List<Auction> =
    listOfNotNull(auctionOfTheDay, recommendedAuction) + topFiveLots + newAuctions + popularAuctionList
