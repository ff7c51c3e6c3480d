/*
 * Finds a category's parent by loading the category list from the repository and searching it.
 */
package nl.brasario.auctionplatform.features.category.usecase

import app.category.findParentCategory
import logging.LogHolder
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository

class FindParentCategoryUseCase(
    private val categoriesRepository: CategoriesRepository,
) {

    suspend fun findParent(category: Category): Category? {
        // Any failure while loading is swallowed and handled like an empty list, which leads to a
        // debug log and a null result.
        val categories = runCatching {
            categoriesRepository.getCategories(true)
        }.getOrNull()

        return if (!categories.isNullOrEmpty()) {
            category.findParentCategory(categories)
        } else {
            LogHolder.instance.logDebug()
            null
        }
    }
}
