/*
 * Forwards a chosen Category to navigateToCategory on the AuctionDetailActions receiver, the same
 * call RelatedCategoryCallback makes.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class CategoryNavigationCallback(
    private val receiver: AuctionDetailActions
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        receiver.navigateToCategory(category)
    }
}
