package items

import adapter.ItemAdapter
import app.auction.items.MultiTypeItem
import com.brasario.models.auction.category.Category
import com.xwray.groupie.Group
import nl.brasario.auctionplatform.features.categories.model.NonCategory

/**
 * The rows of the categories page. While loading it shows one loading row and after an error one
 * retry row; both are replaced by the page's rows once they arrive (setItems).
 */
class CategoriesSection(
    val onRetry: () -> Unit,
    val onCategoryClicked: (Category) -> Unit,
    val onNonCategoryClicked: (NonCategory) -> Unit,
) : ItemAdapter() {

    fun showLoading() = update(listOf(MultiTypeItem(4)))

    fun showError() = update(listOf(RetryItem(onRetry)))

    /** True when the page's rows are shown, not nothing or the loading or retry row. */
    fun hasContent(): Boolean =
        getItemCount() > 0 && getItem(0).let { it !is MultiTypeItem && it !is RetryItem }

    /** Diffs [items] against the rows shown, so unchanged rows keep their views. */
    fun updateItems(items: Collection<Group>) = update(items)
}
