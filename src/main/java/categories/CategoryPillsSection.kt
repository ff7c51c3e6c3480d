package categories

import adapter.ItemAdapter
import com.brasario.models.auction.category.Category
import home.categories.CategoryItem
import items.SelectedCategoryItem
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

/**
 * A row of category pills that filter a list: a pill selects its category ([onClick]); the
 * selected pill clears the selection ([onClear]). [onPickerClick], when given, opens a category
 * picker.
 */
class CategoryPillsSection(
    val onClick: (Category) -> Unit,
    val onClear: () -> Unit,
    val themeProvider: ThemeProvider,
    val onPickerClick: (() -> Unit)?,
) : ItemAdapter() {

    fun showCategories(selectedCategoryId: String?, categories: List<Category>) {
        setItems(categories.map { category ->
            if (category.id == selectedCategoryId) SelectedCategoryItem(category, onClear)
            else CategoryItem(category, onClick)
        })
    }
}
