/*
 * Holds a loaded page of auctions near a location plus its categories; a null category means no
 * filter is applied.
 */
package nl.brasario.auctionplatform.features.inyourarea.model

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

data class AuctionsByLocation(
    val locationAuctions: List<LocationAuction>,
    val categories: List<Category>,
    val location: CategoryLocation?,
    val category: Category? = null,
    val isLoadingMore: Boolean = false,
)
