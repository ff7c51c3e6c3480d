/*
 * Successful outcome of loading a category, pairing the loaded page with the category, sorting
 * mode and reload count that produced it.
 */
package app.category.picker

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.category.model.CategoryPage
import nl.brasario.auctionplatform.features.category.model.SortingMode

data class CategorySuccessState(
    private val category: Category,
    private val sorting: SortingMode,
    private val reloadCount: Int,
    val page: CategoryPage
) : CategorySelection() {

    override fun getCategory(): Category = category

    override fun getSortingMode(): SortingMode = sorting

    /**
     * Position is the reload count, so states from one request share the same value whether they
     * ended in success or error.
     */
    override fun getPosition(): Int = reloadCount

    override fun toString(): String =
        "Success(category=$category, sorting=$sorting, reloadCount=$reloadCount, page=$page)"

}
