/*
 * Bundles what one category screen needs into a single immutable value; auctions are held as a
 * stream whose element type is left open.
 */
package nl.brasario.auctionplatform.features.category.model

import com.brasario.models.auction.category.Category
import kotlinx.coroutines.flow.Flow

data class CategoryPage(
    val category: Category,
    val auctions: Flow<*>,
    val categoryType: CategoryType,
    val parentCategory: Category?,
    val menuCategories: List<Category>,
    val pillCategories: List<Category>,
    val listingName: String,
    val hasAuctionOnMap: Boolean,
    val theme: String?,
) {

    /**
     * Position of the category within the category hierarchy.
     */
    enum class CategoryType {
        ROOT,
        INTERNAL,
        LEAF;
    }
}
