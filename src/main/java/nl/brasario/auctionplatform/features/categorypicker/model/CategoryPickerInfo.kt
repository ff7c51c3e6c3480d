/*
 * Carries what the category picker shows: the highlighted category, the main list and the footer
 * list.
 */
package nl.brasario.auctionplatform.features.categorypicker.model

import com.brasario.models.auction.category.Category

data class CategoryPickerInfo(
    val selectedCategory: Category,
    val categories: List<Category>,
    val footerCategories: List<Category>
)
