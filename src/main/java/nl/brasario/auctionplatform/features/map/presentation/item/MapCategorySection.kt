/*
 * Builds the map's category row list from the current selection and feeds it to the adapter. The
 * selected category becomes a SelectedCategoryItem whose click clears the selection by reporting
 * null, and every other row reports its own category.
 */
package nl.brasario.auctionplatform.features.map.presentation.item

import adapter.ItemAdapter
import app.category.findParentCategory
import com.brasario.models.auction.category.Category
import home.categories.CategoryItem
import items.SelectedCategoryItem
import nl.brasario.auctionplatform.features.map.model.MapCategories

class MapCategorySection(private val onCategorySelected: (Category?) -> Unit) : ItemAdapter() {

    fun setCategories(mapCategories: MapCategories) {
        val selectedCategory = mapCategories.selectedCategory
        val selectedCategoryParent: Category? = selectedCategory?.let { userCategory ->
            userCategory.findParentCategory(mapCategories.categories)
        }
        // If the selection is a child, the list is its parent then the parent's sub-items, so
        // siblings stay visible. If it is a top category with sub-items, the list is that category
        // then its sub-items. If nothing is selected, or the selection has no parent and no
        // sub-items, the full list is used.
        val categories = when {
            selectedCategory == null -> mapCategories.categories
            selectedCategoryParent != null -> selectedCategoryParent.run { listOf(this) + subMenuItems }
            selectedCategory.subMenuItems.isEmpty() -> mapCategories.categories
            else -> listOf(selectedCategory) + selectedCategory.subMenuItems
        }.map { category ->
            if (category.id == selectedCategory?.id) {
                SelectedCategoryItem(category) {
                    // When we click on the selected category
                    onCategorySelected(null)
                }
            } else {
                CategoryItem(category) {
                    // When we click on any other category
                    onCategorySelected(category)
                }
            }
        }
        setItems(categories)
    }
}
