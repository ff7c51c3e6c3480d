/*
 * Loading state for a category request, holding the category, the sorting mode and the reload
 * count that started the load.
 */
package app.category.picker

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.category.model.SortingMode

data class CategoryLoadingState(
    private val category: Category,
    val sorting: SortingMode,
    val reloadCount: Int
) : CategorySelection() {

    override fun getCategory(): Category = category

    override fun getSortingMode(): SortingMode = sorting

    /**
     * As in the other states, position means the reload count.
     */
    override fun getPosition(): Int = reloadCount

    override fun toString(): String =
        "Loading(category=$category, sorting=$sorting, reloadCount=$reloadCount)"

}
