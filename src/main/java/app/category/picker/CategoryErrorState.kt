/*
 * Error outcome of loading a category, keeping the category, sorting mode and reload count of the
 * failed request together with the thrown error.
 */
package app.category.picker

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.category.model.SortingMode

data class CategoryErrorState(
    private val category: Category,
    private val sorting: SortingMode,
    private val reloadCount: Int,
    val error: Throwable
) : CategorySelection() {

    override fun getCategory(): Category = category

    override fun getSortingMode(): SortingMode = sorting

    /**
     * The position reported to CategorySelection is the reload count, not a list index.
     */
    override fun getPosition(): Int = reloadCount

    override fun toString(): String =
        "Error(category=$category, sorting=$sorting, reloadCount=$reloadCount, error=$error)"

}
