/*
 * Copies the category theme onto an auction when the category has one.
 */
package nl.brasario.auctionplatform.features.category.usecase

import app.auction2.Auction
import nl.brasario.auctionplatform.features.categories.model.CategoryDetails

class ThemeAuctionUpdate(
    private val details: CategoryDetails,
) {
    suspend operator fun invoke(auction: Auction): Auction {
        // Without a theme the auction is returned unchanged.
        val theme = details.theme ?: return auction

        return auction.copy(theme = theme)
    }
}
