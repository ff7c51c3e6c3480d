/*
 * Narrows an AuctionsByLocation to the given category by delegating to its
 * filterAuctionsWithCategory extension and returning that result; a null category is passed
 * through unchanged.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.inyourarea.model.filterAuctionsWithCategory

internal class FilterAuctionsWithCategoryAction {
    operator fun invoke(location: AuctionsByLocation, category: Category?): AuctionsByLocation {
        return location.filterAuctionsWithCategory(category)
    }
}
