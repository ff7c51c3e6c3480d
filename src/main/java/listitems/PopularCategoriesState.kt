package listitems

import adapter.ItemAdapter
import app.auction.items.MultiTypeItem
import app.product.ActionItem
import com.brasario.models.auction.category.Category

/**
 * The popular categories page of the search screen. While loading it shows one loading row and
 * after an error one action row of [actionViewType] that reloads the categories.
 */
class PopularCategoriesState(
    val onReloadCategoryClick: () -> Unit,
    val onCategoryClick: (Category) -> Unit,
    actionViewType: Int,
) : ItemAdapter() {

    private val reloadItem = ActionItem(onReloadCategoryClick, actionViewType)

    fun showLoadingItem() = update(listOf(MultiTypeItem(4)))

    /** Shows the reload row in place of the categories. */
    fun showItem() = update(listOf(reloadItem))
}
