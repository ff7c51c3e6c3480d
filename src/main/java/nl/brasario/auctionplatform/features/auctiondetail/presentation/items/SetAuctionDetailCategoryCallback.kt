/*
 * Forwards a Category to navigateToCategory on the given section's eventHandler rather than on an
 * AuctionDetailActions receiver.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import com.brasario.models.auction.category.Category

class SetAuctionDetailCategoryCallback(
    val section: AuctionDetailSection
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        section.eventHandler.navigateToCategory(category)
    }
}
