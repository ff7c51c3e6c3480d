/*
 * Groups everything the categories screen shows: a header text, fixed and regular categories, and
 * entries that are not categories.
 */
package nl.brasario.auctionplatform.features.categories.model

import com.brasario.models.auction.category.Category

data class CategoriesPage(
    val categories: List<Category>,
    val fixedCategories: List<Category>,
    val nonCategoryItems: List<NonCategory>,
    val header: String,
)
