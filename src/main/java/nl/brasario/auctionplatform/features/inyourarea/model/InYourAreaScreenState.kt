/*
 * Lists every state the in-your-area screen can show, from Initial through Loading to a result, a
 * missing permission or an error.
 */
package nl.brasario.auctionplatform.features.inyourarea.model

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

sealed class InYourAreaScreenState {

    object Initial : InYourAreaScreenState()

    data class Loading(val location: CategoryLocation?): InYourAreaScreenState()

    /**
     * toScreenState builds this only for a non-empty list; listingName is the category title, or
     * empty without one.
     */
    data class Success(
        val locationAuctions: List<LocationAuction>,
        val listingName: String,
        val categories: List<Category>,
        val location: CategoryLocation?,
        val selectedCategory: Category?,
        val isLoadingMore: Boolean,
    ): InYourAreaScreenState()

    data class NoAuctionFound(val location: CategoryLocation?): InYourAreaScreenState()

    object PermissionRequired: InYourAreaScreenState()

    data class Error(val exception: Throwable): InYourAreaScreenState()
}
