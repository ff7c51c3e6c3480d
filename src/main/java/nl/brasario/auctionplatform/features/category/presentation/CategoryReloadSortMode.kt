/*
 * Builds a new CategoryLoadingState from the given category, sorting mode and reload count,
 * passing each value by name.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.category.picker.CategoryLoadingState
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.category.model.SortingMode

fun CategoryViewModel.reloadCategorySortMode(reloadCount: Int, category: Category, it: SortingMode)= CategoryLoadingState(
    category = category,
    sorting = it,
    reloadCount = reloadCount,
)
