/*
 * Sets favorite state on home page auctions by handing an AuctionFavoriteCopier, built from the
 * bookmarks, to HomePage.updateAllAuctions.
 */
package nl.brasario.auctionplatform.features.home.usecase

import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.model.updateAllAuctions

internal suspend fun updateAllAuctionsFor(
    homePage: HomePage,
    bookmarks: Collection<String?>?
): HomePage {
    return homePage.updateAllAuctions(AuctionFavoriteCopier(bookmarks))
}
