/*
 * Forwards a Category to navigateToCategory on the AuctionDetailActions receiver, the same call
 * CategoryNavigationCallback makes.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class RelatedCategoryCallback(
    private val receiver: AuctionDetailActions
) : (Category) -> Unit {
    override fun invoke(item: Category) {
        receiver.navigateToCategory(item)
    }
}
