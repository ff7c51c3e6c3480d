/*
 * Builds the data for a category picker from the selected category: which categories to list and
 * which to show in the footer. Reserved-slug categories list the full repository list with an
 * empty footer. Categories with sub-items list those sub-items with allAuctions in the footer. Any
 * other category lists its siblings, found through a parent in the repository list, with that
 * parent and allAuctions in the footer. The repository list is loaded once per instance and then
 * reused.
 */
package nl.brasario.auctionplatform.features.categorypicker.usecase

import app.category.reservedSlugs
import com.brasario.models.auction.category.Category
import extensions.listOrEmpty
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.categorypicker.model.CategoryPickerInfo

class GetCategoryPickerUseCase(
    private val repository: CategoriesRepository,
    private val allAuctions: Category
) {

    // Filled on the first load and reused afterwards
    private var categories: List<Category>? = null

    /**
     * Only a null cache triggers a fetch, so an empty list that has been loaded is kept and not
     * fetched again.
     */
    private suspend fun getCategories(): List<Category> =
        categories ?: repository.getCategories(false).also { categories = it }

    suspend fun getPickerInfo(category: Category): CategoryPickerInfo =
        when {
            // This check runs first, so a reserved category that has sub-items still gets the full
            // list.
            category.tag in reservedSlugs -> {
                CategoryPickerInfo(
                    selectedCategory = category,
                    categories = getCategories(),
                    footerCategories = listOf()
                )
            }
            category.subMenuItems.isNotEmpty() -> {
                CategoryPickerInfo(
                    selectedCategory = category,
                    categories = category.subMenuItems,
                    footerCategories = allAuctions.listOrEmpty()
                )
            }
            else -> {
                // Only the direct sub-items of each top-level entry are checked by id. For
                // example, if top-level A holds ids 5 and 6, selecting 6 gives parent A and footer
                // [A, allAuctions].
                val parent = getCategories().find {
                    it.subMenuItems.map { f -> f.id }.contains(category.id)
                }
                val children = parent?.subMenuItems ?: category.listOrEmpty()
                CategoryPickerInfo(
                    selectedCategory = category,
                    categories = children,
                    footerCategories = listOfNotNull(parent, allAuctions)
                )
            }
        }
}
